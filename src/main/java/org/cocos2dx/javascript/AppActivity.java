/*
 * On creation the game's activity records itself as the static instance, initialises analytics,
 * calls HeyzapHelper.getInstance and starts deep-link attribution from its launching intent. It
 * then forwards resume, pause and destroy to CAAgent.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.cocos.analytics.CAAgent;
import com.welnevel.ads.HeyzapHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    private static AppActivity instance = null;

    public static AppActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // CAAgent.onResume, which runs when the activity resumes after this, needs the uploader
        // that init creates.
        CAAgent.init(this);
        HeyzapHelper.getInstance();
        AppsFlyerLib.getInstance().sendDeepLinkData(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CAAgent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CAAgent.onPause();
    }

    @Override
    protected void onDestroy() {
        // Analytics is stopped before the engine's own teardown runs.
        CAAgent.onDestroy();
        super.onDestroy();
    }
}
