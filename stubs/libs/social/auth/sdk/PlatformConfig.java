// Part of the in-house sign-in and share SDK (no registry serves it; a plain stand-in, see SsoManager):
// each platform's app keys.
package social.auth.sdk;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SsoPlatform, Config> CONFIGS = new EnumMap<>(SsoPlatform.class);

    public static class Config {
    }

    public static class TwitterConfig extends Config {
        private String consumerKey;
        private String consumerSecret;

        public void setConsumerKey(String consumerKey) {
            this.consumerKey = consumerKey;
        }

        public void setConsumerSecret(String consumerSecret) {
            this.consumerSecret = consumerSecret;
        }
    }

    public static synchronized Config getConfig(SsoPlatform platform) {
        Config config = CONFIGS.get(platform);
        if (config == null) {
            config = platform == SsoPlatform.TWITTER ? new TwitterConfig() : new Config();
            CONFIGS.put(platform, config);
        }
        return config;
    }
}
