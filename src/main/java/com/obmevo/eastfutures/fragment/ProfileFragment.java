/*
 * Shows the profile screen: the user name, a logout entry, an avatar, and rows that open other
 * screens. When needRefresh is set, onResume rereads the stored login state and redraws the name,
 * logout visibility and avatar. onClick then uses the cached loginState to choose between editing
 * the avatar and opening login. The avatar lives in MyApplication's avatar store. A cropped image
 * is saved there, onResume loads it back, and logout clears it and draws the bundled default.
 * Picker results reach ImagePicker only through the forwarding in onActivityResult and
 * onRequestPermissionsResult.
 */
package com.obmevo.eastfutures.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmevo.eastfutures.R;
import com.obmevo.eastfutures.activity.AboutActivity;
import com.obmevo.eastfutures.activity.FeedBackActivity;
import com.obmevo.eastfutures.activity.LoginActivity;
import com.obmevo.eastfutures.activity.MessageActivity;
import com.obmevo.eastfutures.activity.WxtsActivity;
import com.obmevo.eastfutures.base.BaseFragment;
import com.obmevo.eastfutures.base.MyApplication;
import com.obmevo.eastfutures.utils.BitmapUtil;
import com.obmevo.eastfutures.utils.LogUtil;
import com.obmevo.eastfutures.utils.PreferenceUtil;
import com.obmevo.eastfutures.utils.ToastUtils;
import com.linchaolong.android.imagepicker.ImagePicker;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.me_loginout)
    TextView login_out;
    @Bind(R.id.me_name)
    TextView me_name;
    @Bind(R.id.me_touxiang)
    CircleImageView me_touxiang;
    /**
     * Each message first hides the loading dialog, then its what value, 1 or 2, picks the notice
     * shown. onClick sends only what 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            if (msg.what == 1) {
                ToastUtils.show(getActivity(), "已是最新版本！");
            } else if (msg.what == 2) {
                ToastUtils.show(getActivity(), "已清除缓存！");
            }
        }
    };
    /**
     * Cached copy of the stored login flag, set only in onResume. The value "true" means logged
     * in; any other value, including the empty default, means logged out.
     */
    String loginState;

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_me, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * needRefresh starts true, so the first onResume() reads the login state and avatar. The login paths
     * set it to true again so the next onResume() rereads them. Other clicks leave it false, so returning
     * from those screens rereads nothing.
     */
    boolean needRefresh = true;

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            loginState = PreferenceUtil.getInstance().getString(PreferenceUtil.PrefKey.LOGINSTATE, "");
            refreshLoginState();
            loadSavedAvatar();
        }
        needRefresh = false;
    }

    private void refreshLoginState() {
        if ("true".equals(loginState)) {
            String name = PreferenceUtil.getInstance().getString(PreferenceUtil.PrefKey.USERNAME, "");
            me_name.setText(name);
            login_out.setVisibility(View.VISIBLE);
        } else {
            me_name.setText("点击头像登录/注册");
            login_out.setVisibility(View.GONE);
        }
    }

    /**
     * One picker is kept for the fragment's life, so the forwarded result and permission callbacks
     * reach the same object that started the gallery or camera.
     */
    private ImagePicker imagePicker = new ImagePicker();

    @Override
    @OnClick({R.id.me_touxiang, R.id.me_name, R.id.me_message, R.id.me_about, R.id.me_feedback, R.id.me_loginout, R.id.me_fx,R.id.me_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.me_touxiang:
                // A logged-in tap edits the avatar. Otherwise it opens login and flags the next
                // resume to reread the state.
                if ("true".equals(loginState)) {
                    showAvatarDialog();
                } else {
                    needRefresh = true;
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.me_name:
                needRefresh = true;
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.me_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.me_fx:
                startActivity(new Intent(getActivity(), WxtsActivity.class));
                break;
            case R.id.me_clear:
                // The loading dialog stays up until the handler gets what 2, two seconds later,
                // and dismisses it.
                showLoadingDialog(getActivity());
                handler.sendEmptyMessageDelayed(2,2000);
                break;
            case R.id.me_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.me_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.me_loginout:
                // On logout, needRefresh is set so that the next onResume() rereads the state just
                // written as "false".
                needRefresh = true;
                // The avatar and logout entry change at once, but the cached loginState keeps its
                // old value until onResume rereads it.
                setDefaultAvatar();
                login_out.setVisibility(View.GONE);
                PreferenceUtil.getInstance().putString(PreferenceUtil.PrefKey.LOGINSTATE, "false");
                startActivity(new Intent(getActivity(), LoginActivity.class));
                me_name.setText("点击头像登录/注册");
                break;
            default:
                break;
        }
    }


    private void showAvatarDialog() {
        AlertDialog.OnClickListener listener = new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only onCropImage acts, so a chosen image takes effect only after cropping.
                ImagePicker.Callback call = new ImagePicker.Callback() {
                    @Override
                    public void onPickImage(Uri uri) {
                    }

                    @Override
                    public void onCropImage(Uri uri) {
                        // The cropped image is shown from its URI, then decoded and written to the
                        // avatar store so loadSavedAvatar can restore it on a later resume.
                        me_touxiang.setImageURI(uri);
                        LogUtil.debug("------url--", uri.toString());
                  Bitmap bitmap = BitmapUtil.loadBitmap(uri.toString());
                        saveAvatar(bitmap);
                    }
                };
                // which is the tapped item's index in the list given to setItems below. Index 0 is
                // the first entry; any other index, here only 1, opens the camera.
                if (which == 0) {
                    //从相册中选择
                    imagePicker.startGallery(ProfileFragment.this, call);
                } else {
                    //拍照
                    imagePicker.startCamera(ProfileFragment.this, call);
                }
            }
        };

        // setGravity is applied to the dialog that show returns, since its window is only set up
        // once shown.
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle("设置头像")
                .setItems(new String[]{"从相册中选取图片", "拍照"}, listener)
                .show()
                .getWindow().setGravity(Gravity.CENTER);
    }

    private void loadSavedAvatar() {
        // A null result falls back to the default image, set as the view's background.
        byte[] avatarBytes = MyApplication.getAvatarDao().loadAvatar();
        if (avatarBytes != null) {
            Bitmap bmp = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);
            me_touxiang.setImageBitmap(bmp);
        } else {
            this.me_touxiang.setBackgroundResource(R.mipmap.touxiang);
        }
    }

    private void saveAvatar(Bitmap b) {
        MyApplication.getAvatarDao().saveAvatar(b);
    }

    public void setDefaultAvatar() {
        MyApplication.getAvatarDao().clearAvatar();
        Bitmap bmp = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.touxiang);
        //先剪成正方形
        Bitmap resultBmp;
        // Crops the largest centred square. A 200×100 image takes x = 100 − 50 = 50 with side 100;
        // a 100×200 image takes y = 50 with side 100.
        if (bmp.getWidth() >= bmp.getHeight()) {
            resultBmp = Bitmap.createBitmap(
                    bmp, bmp.getWidth() / 2 - bmp.getHeight() / 2, 0, bmp.getHeight(), bmp.getHeight());
        } else {
            resultBmp = Bitmap.createBitmap(
                    bmp, 0, bmp.getHeight() / 2 - bmp.getWidth() / 2, bmp.getWidth(), bmp.getWidth());
        }

        //再做圆角化
        RoundedBitmapDrawable rRbmp = RoundedBitmapDrawableFactory.create(getResources(), resultBmp);
        // Half the side makes the corners meet in a circle: a 100-pixel square gets radius 50.
        rRbmp.setCornerRadius(resultBmp.getWidth() / 2);
        rRbmp.setAntiAlias(true);
        me_touxiang.setImageDrawable(rRbmp);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, ImagePicker never sees the gallery or camera result, and
        // onCropImage never runs.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so ImagePicker can carry on once the user answers its permission request.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
