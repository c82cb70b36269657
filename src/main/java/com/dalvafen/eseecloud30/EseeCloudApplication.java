package com.dalvafen.eseecloud30;

import android.app.Application;

import com.chenenyu.router.Router;

/**
 * The app's Application: sets up at start what the modules' code expects to be there.
 */
public class EseeCloudApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        com.bravora.commonutils.helper.ApplicationHelper.getInstance().init(this);
        Router.initialize("App", "ModuleMain", "ModuleDevice", "ModuleLogin");
        com.dalvafen.http.ModuleHttp.initialize(this);
        com.dalvafen.bussiness.ModuleBussiness.initialize(this);
        com.bravora.modulemain.ModuleMain.initialize(this);
        AppStarter.start(this);
    }
}
