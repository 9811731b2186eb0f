// Stand-in for AppUpdate's UpdateCallback (com.vector.update_app): parses the reply and reacts to a new version.
package com.vector.update_app;

public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);
}
