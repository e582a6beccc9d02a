/*
 * Posted to the UI thread by AcloudSettingCallback; it clears the activity's refreshing flag
 * before calling checkNetworkAndRefresh.
 */
package eu.evrolor.cerebro.setting;

//定义清除标志位和刷新任务
class ClearFlagAndRefreshTask implements Runnable {

    final AcloudSettingCallback owner;

    ClearFlagAndRefreshTask(AcloudSettingCallback acloudsettingcallback) {
        owner = acloudsettingcallback;
    }

    @Override
    public void run() {
        owner.activity.refreshing = false;
        owner.activity.checkNetworkAndRefresh();
    }
}
