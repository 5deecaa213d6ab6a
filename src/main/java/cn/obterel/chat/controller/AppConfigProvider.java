/*
 * Holds the chat settings in one shared instance, created when the class loads, whose Model
 * carries whether voice messages play through the loudspeaker.
 */
package cn.obterel.chat.controller;

/**
 * The chat settings of the app.
 */
public class AppConfigProvider {
    /**
     * Created eagerly, so every caller of getInstance shares the same object and the same Model.
     */
    private static final AppConfigProvider instance = new AppConfigProvider();

    /**
     * One Model for the life of the process; its settingMsgSpeaker starts as true.
     */
    private final Model model = new Model();

    public static AppConfigProvider getInstance() {
        return instance;
    }

    public Model getModel() {
        return model;
    }

    public static class Model {
        private boolean settingMsgSpeaker = true;

        /** Voice messages play through the loudspeaker (true) or the earpiece. */
        public boolean getSettingMsgSpeaker() {
            return settingMsgSpeaker;
        }
    }
}
