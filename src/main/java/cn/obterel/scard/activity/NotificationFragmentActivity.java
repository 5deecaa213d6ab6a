package cn.obterel.scard.activity;

/**
 * The notice host (system notices, homework): the same as CommonFragmentActivity.
 */
public class NotificationFragmentActivity extends CommonFragmentActivity {
}
