/*
 * Holds the app-wide state and starts the third-party services when the process starts. onCreate
 * sets the static instance first, so the lazy getters for prefs, image loader and database session
 * can use it; calling getInstance before that throws. Login data (cookie, user, device list) lives
 * in memory and is mirrored into SettingsStore, and each getter reloads from storage only while
 * its cached value is empty. logout clears both layers, and chat login is passed through to one
 * shared AccountManager.
 */
package cn.obterel.scard;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.obterel.scard.dao.DaoMaster;
import cn.obterel.scard.dao.DaoSession;
import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.meta.UserVO;
import cn.obterel.scard.util.AccountManager;
import cn.obterel.scard.util.PreferenceUtils;
import cn.obterel.scard.util.SettingsStore;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.google.gson.Gson;
import com.mycompany.audio.AudioInterface;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zhongdoukeji.Scard.R;

public class SCardApplication extends Application {
    /**
     * Set only in onCreate; static so that code without a Context can reach the app object.
     */
    public static SCardApplication instance;

    public static SCardApplication getInstance() {
        if (instance == null) {
            throw new NullPointerException("app not created....");
        }
        return instance;
    }

    public static final String COOKIE_KEY = "cookie";
    public static final String USER_KEY = "user";
    public static final String DEVICE_KEY = "device";// json
    /**
     * Created when the class loads, but only ready after onCreate passes it the application
     * context.
     */
    public static AccountManager chatManager = AccountManager.getInstance();

    /**
     * 推送全局开关状态
     */
    public int pushDefaults = 0x07;

    public static Context appContext;

    public static final int FLAG_ONE = 0x01;
    public static final int FLAG_TWO = 0x02;
    public static final int FLAG_FOUR = 0x04;
    /**
     * Read by AudioInterface.init in onCreate, so a later change does not affect that call.
     */
    public static int audioLevel = 10;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before ensurePrefs, which builds SettingsStore from instance rather than from
        // this.
        instance = this;
        appContext = this;
        EMChat.getInstance().init(appContext);
        chatManager.init(appContext);

        ensurePrefs();

        //计算应用程序启动的次数
        PreferenceUtils.put(this, "OpenNum", PreferenceUtils.get(this, "OpenNum", 0) + 1);

        // Receives audioLevel 10 and pushDefaults 0x07, which has the three low bits set, equal to
        // FLAG_ONE | FLAG_TWO | FLAG_FOUR.
        AudioInterface.init(this, audioLevel, pushDefaults);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(appContext);

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(SCardApplication.this);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        // The int is copied here, so resetPushDefaults or any later change to pushDefaults does
        // not reach this registered builder.
        builder.notificationDefaults = pushDefaults;
        // Registered under builder id 0.
        JPushInterface.setPushNotificationBuilder(0, builder);

    }

    public void resetPushDefaults() {
        // Only restores the field to all three low bits; the builder registered in onCreate keeps
        // its own copy.
        getInstance().pushDefaults = 0x07;
    }

    // --------------------------------------图片加载
    private static void initImageLoader() {
        // The configuration is built from instance, so this needs onCreate to have run. Images are
        // cached in memory and on disk under MD5 file names, the disk cache is capped at 52428800
        // bytes (50 × 1024 × 1024), and the LIFO queue loads the most recently requested image
        // first.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                instance)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(52428800) // 52428800//50mb
                .tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(options).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

    public static ImageLoader getImageLoader() {
        // Initializes the shared loader on first use, so callers never have to set it up
        // themselves.
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader();
        }
        return ImageLoader.getInstance();
    }

    // --------------------------------------图片加载

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached and before onCreate, so classes in the
        // secondary dex files can be found once onCreate starts the libraries.
        MultiDex.install(this);
    }

    // --------------------------------------共享变量

    private SettingsStore prefs;

    private void ensurePrefs() {
        // Lazily built from instance; onCreate makes it ready early, and getPrefs repeats the
        // check for any caller.
        if (prefs == null) {
            prefs = new SettingsStore(instance);
        }
    }

    public SettingsStore getPrefs() {
        ensurePrefs();
        return prefs;
    }

    private String cookie;
    private UserVO user;
    private DeviceVO[] devices;

    public void setCookie(String cookie) {
        // A null cookie is ignored, so the stored cookie can only be cleared through logout.
        if (cookie != null) {
            this.cookie = cookie;
            getPrefs().putString(COOKIE_KEY, cookie);
        }
    }

    public String getCookie() {
        // While the cached cookie is empty, every call reads storage again, so a value stored by
        // another path is picked up.
        if (TextUtils.isEmpty(cookie)) {
            cookie = getPrefs().getString(COOKIE_KEY);
        }
        return cookie;
    }

    public DeviceVO[] getDevices() {
        // An empty array counts as missing and triggers a fresh Gson parse of the stored JSON.
        if (devices == null || devices.length <= 0) {
            devices = new Gson().fromJson(getPrefs().getString(DEVICE_KEY), DeviceVO[].class);
        }
        return devices;
    }

    public void setDevices(DeviceVO[] devices) {
        this.devices = devices;
        // Removing the key for an empty list keeps getDevices from reviving an old stored list.
        if (devices != null && devices.length > 0) {
            getPrefs().putString(DEVICE_KEY, new Gson().toJson(devices));
        } else {
            getPrefs().remove(DEVICE_KEY);
        }
    }

    public DeviceVO getSelectedDevice() {
        // Fills the cache from storage first, so a fresh process still finds the stored devices.
        if (this.devices == null || this.devices.length < 1) {
            this.getDevices();
        }
        // A blank DeviceVO is returned when nothing matches, so the result is never null.
        DeviceVO voDevice = new DeviceVO();
        if (this.devices != null && this.devices.length > 0) {
            for (DeviceVO device : devices) {
                // Appending "" turns the selected id into a string, e.g. 42 becomes "42", so it
                // can match each device's string id.
                if (device.getId().equals(getUserVO().getSelectedDeviceId() + "")) {
                    voDevice = device;
                    break;
                }
            }
        }
        return voDevice;
    }

    public UserVO getUserVO() {
        // Parsed once from the stored JSON; later calls return the same object until logout clears
        // it.
        if (user == null) {
            user = new Gson().fromJson(getPrefs().getString(USER_KEY), UserVO.class);
        }
        return user;
    }

    public void setUser(UserVO user) {
        // Null is ignored, as in setCookie.
        if (user != null) {
            this.user = user;
            getPrefs().putString(USER_KEY, new Gson().toJson(user));
        }
    }

    // --------------------------------------共享变量

    // --------------------------------------greenDao

    private DaoSession daoSession;

    public DaoSession getDaoSession() {
        // Opens the writable database "scard-db" once and keeps a single session for the app.
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this,
                    "scard-db", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    // --------------------------------------greenDao

    // --------------------------------------DoAfterLogin

    public void logout() {
        // The memory caches are cleared along with storage, because the getters reload only when
        // empty and would otherwise keep returning the old values. Chat login, the database
        // session and the push settings are left untouched.
        cookie = null;
        user = null;
        devices = null;
        getInstance().getPrefs().remove(COOKIE_KEY);
        getInstance().getPrefs().remove(DEVICE_KEY);
        getInstance().getPrefs().remove(USER_KEY);
    }

    // --------------------------------------DoAfterLogin
    public void chatLogin(String username) {
        // Every chat call goes to the shared static AccountManager.
        chatManager.login(username);
    }

    public void chatLogout(boolean turnBackLogin, EMCallBack callBack) {
        chatManager.logout(turnBackLogin, callBack);
    }

    public String getChatUsername() {
        return chatManager.getUsername();
    }

    public String getChatPassword() {
        return chatManager.getPassword();
    }

    public void setChatPassword(String value) {
        chatManager.setPassword(value);
    }
}
