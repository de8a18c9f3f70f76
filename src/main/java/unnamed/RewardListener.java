package unnamed;

/** What the home page hears from its video feed and its reward circle. */
public interface RewardListener {
    /** A video plays: the circle fills. */
    void onRewardFinished();

    /** The feed has loaded its videos. */
    void onRewardPreload();

    /** A video pauses or ends: the circle stops. */
    void onRewardStarted();

    /** The feed moved on to another video. */
    void onSspTick();

    /** One circle is full: its small red is asked for. */
    void onTaskRewardStart();

    /** All circles are full and claimed: the big red is offered. */
    void onRedPacketReady();
}
