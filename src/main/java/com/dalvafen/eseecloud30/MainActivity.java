/*
 * Shows the stored push token in an edit field, hands the launch intent's extras to AppStarter's
 * pusher, and opens a destination screen from each of five buttons by route name.
 */
package com.dalvafen.eseecloud30;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bravora.commonutils.base.CommonActivity;
import com.bravora.commonutils.cache.UserCache;

public class MainActivity extends CommonActivity {
    @BindView(R.id.push_token_edt)
    EditText pushTokenEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain push_token_edt and the five clickable views, because bind looks
        // them up right away.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        //设置UserCache中的PushId
        pushTokenEdt.setText(UserCache.getInstance().getFCMPushRegisterID());
        //打开的推送：交给选用的推送平台
        AppStarter.getPusher().restoreExtra(getIntent().getExtras());
    }

    /**
     * Each handler builds a route from a fully qualified activity name and starts it from this
     * activity; a route string that does not match a registered target opens nothing.
     */
    @OnClick(R.id.test)
    void onClickTest(View view) {
        Router.build("com.bradelor.moduleperson.personInfomationActivity").go(this);
    }

    @OnClick(R.id.album)
    void onClickAlbum(View view) {
        Router.build("com.bradelor.moduleperson.activity.nativeResourcesActivity").go(this);
    }

    @OnClick(R.id.person)
    void onClickPerson(View view) {
        Router.build("com.bradelor.moduleperson.activity.personInformationActivity").go(this);
    }

    @OnClick(R.id.login_act)
    void onClickLogin(View view) {
        Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity").go(this);
    }

    @OnClick(R.id.alert)
    void onClickAlert(View view) {
        Router.build("com.bradelor.moduleperson.activity.MessageAlertActivity").go(this);
    }
}
