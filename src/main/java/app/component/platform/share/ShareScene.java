package app.component.platform.share;

import androidx.annotation.IntDef;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享场景：0 微信好友，1 朋友圈（与微信SDK的场景值相同）
 */
@IntDef({SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareScene {
}
