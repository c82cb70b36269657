/*
 * Drives the WeChat entry screen with sign-in answers and checks what reaches UserCache and the
 * WXLoginEvent listener. An accepted answer must sign the user in, then, only after delayed
 * main-looper work, report type 4 to the listener and finish the screen. A cancelled answer
 * finishes the screen at once without signing in. An entry destroyed before the server answers
 * must never report a type.
 */
package com.dalvafen.EseeNetProj.wxapi;

import android.content.Intent;
import android.os.Looper;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends HttpTestBase {

    /**
     * Holds the last type passed to the login listener, with 0 meaning it was never called; an
     * array, so the lambdas can write it.
     */
    private final int[] mLoginType = {0};

    /** The WeChat entry under the app's id, where WeChat hands its answer. */
    private com.generalcomp.smonetc.wxapi.WXEntryActivity openEntry() {
        // The listener is set before the screen is built, so nothing the screen reports while
        // starting is missed.
        WXLoginEvent.getInstance().setWXLoginListener(type -> mLoginType[0] = type);
        return Robolectric.buildActivity(com.generalcomp.smonetc.wxapi.WXEntryActivity.class,
                new Intent(app, com.generalcomp.smonetc.wxapi.WXEntryActivity.class)).setup().get();
    }

    @Test
    public void aWeChatSignInAnswerSignsTheUserIn() throws Exception {
        WXEntryActivity entry = openEntry();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "c1";
        entry.onResp(answer);

        // The code is traded for the WeChat account, which then signs in on the server.
        UserCache cache = UserCache.getInstance();
        long end = System.currentTimeMillis() + 10000;
        // Runs the main looper until the cache holds a token and the user name expected from code
        // c1, failing after 10 s.
        while (cache.getAccessToken().isEmpty() || !cache.getUserName().equals("wechat:union-c1")) {
            idleMain();
            Thread.sleep(5);
            if (System.currentTimeMillis() > end) {
                fail("not signed in");
            }
        }
        assertEquals("openid-c1", cache.getWeChatOpenId());
        assertEquals(1, cache.getLoginType());
        // The listener has not fired yet when the sign-in is stored; it fires with 4 only after
        // the main looper runs 3 s of delayed work, and the screen is then finishing.
        assertEquals(0, mLoginType[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4, mLoginType[0]);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void anEntryDestroyedWhileTheAnswerIsPendingIgnoresIt() throws Exception {
        WXLoginEvent.getInstance().setWXLoginListener(type -> mLoginType[0] = type);
        ActivityController<com.generalcomp.smonetc.wxapi.WXEntryActivity> controller =
                Robolectric.buildActivity(com.generalcomp.smonetc.wxapi.WXEntryActivity.class,
                        new Intent(app, com.generalcomp.smonetc.wxapi.WXEntryActivity.class)).setup();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "c2";
        controller.get().onResp(answer);
        // destroyed by the system (not Back) before the server answers
        controller.pause().stop().destroy();

        // a later call's answer comes after the entry's own
        Answer<LoginUserInfo> later = new Answer<>();
        // Waiting on this call and then idling 3 s gives the destroyed entry's answer, and any
        // work it would delay, the chance to run; the listener must still read 0.
        OpenAPIManager.getInstance().getUserController().getWeChatInfo("c3", LoginUserInfo.class, later);
        later.await();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, mLoginType[0]);
    }

    @Test
    public void aCancelledSignInClosesTheEntry() {
        WXEntryActivity entry = openEntry();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(answer);
        // A cancel finishes the screen at once; even after 3 s of delayed work no type is reported
        // and no user name starting with wechat: is stored.
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, mLoginType[0]);
        assertFalse(UserCache.getInstance().getUserName().startsWith("wechat:"));
    }
}
