/*
 * Sets up, in a fixed order, the helper, the router and the modules, then runs the app's own
 * start-up last.
 */
package com.dalvafen.eseecloud30;

import android.app.Application;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.ModuleMain;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.ModuleBussiness;
import com.dalvafen.http.ModuleHttp;

/**
 * The app's Application: sets up at start what the modules' code expects to be there.
 */
public class EseeCloudApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHelper.getInstance().init(this);
        // The router is told the modules by name before any of them, or AppStarter's push
        // receiver, can route through it.
        Router.initialize("App", "ModuleMain", "ModuleDevice", "ModuleLogin", "ModulePerson");
        ModuleHttp.initialize(this);
        ModuleBussiness.initialize(this);
        ModuleMain.initialize(this);
        // Runs last, after the router and the business module it relies on are set up.
        AppStarter.start(this);
    }
}
