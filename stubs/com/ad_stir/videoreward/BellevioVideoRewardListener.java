// Stand-in for the Bellevio video reward SDK's listener: the callbacks of BellevioVideoReward.
package com.ad_stir.videoreward;

public interface BellevioVideoRewardListener {
    void onLoad(int spotNo);
    void onFailed(int spotNo);
    void onStart(int spotNo);
    void onStartFailed(int spotNo);
    void onFinished(int spotNo);
    void onReward(int spotNo);
    void onRewardCanceled(int spotNo);
    void onClose(int spotNo);
}
