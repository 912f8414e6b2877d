// Stand-in for ShareSDK's QQ platform (not served by any registry): its name for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

/**
 * Only a name holder in this stub, whereas ShareSDK's QQ is itself a Platform.
 */
public class QQ {
    public static final String NAME = "QQ";
}
