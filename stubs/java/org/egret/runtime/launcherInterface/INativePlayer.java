// Stand-in for the Egret Native runtime's player interface: only the nested callback interface the app uses.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    public interface INativeInterface {
        void callback(String message);
    }
}
