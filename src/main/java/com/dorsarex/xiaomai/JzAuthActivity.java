package com.dorsarex.xiaomai;

import com.jalvano.auth.JddAuthActivity;

/**
 * The app's entry to the consumer-credit authorisation (IntentNavigator.openJzAuth): the SDK's
 * authorisation screen under the app's own name, started for a result.
 */
public class JzAuthActivity extends JddAuthActivity {
}
