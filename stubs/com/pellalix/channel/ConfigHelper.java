// Stand-in for the Pellalix H5 engine's ConfigHelper: the channel settings, read from the assets' channel.properties.
package com.pellalix.channel;

import com.pellalix.android.ActivityManager;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public final class ConfigHelper {

    private static Properties settings;

    public static String getConfig(String key) {
        if (settings == null) {
            Properties loaded = new Properties();
            try {
                Reader reader = new InputStreamReader(ActivityManager.getActivity().getAssets().open("channel.properties"), "UTF-8");
                loaded.load(reader);
                reader.close();
            } catch (Exception e) {
                throw new RuntimeException("channel.properties: " + e, e);
            }
            settings = loaded;
        }
        return settings.getProperty(key);
    }

    public static String getChannelID() {
        return getConfig("channel_id");
    }

    public static String getChannelInitUrl() {
        return getConfig("channel_init_url");
    }

    public static String getGameUrl() {
        return getConfig("game_url");
    }

    private ConfigHelper() {
    }
}
