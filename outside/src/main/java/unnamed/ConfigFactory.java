/*
 * Produces a ConfigHolder that pairs a freshly fetched Config with the default ConfigOptions,
 * which are null-checked before use.
 */
package unnamed;

public final class ConfigFactory implements ComponentFactory {
     
         public final ConfigSource provider;
          public ConfigFactory( ConfigSupplier provider) {
            this.provider = provider;
          }
          @Override
          public final ConfigHolder create() {
            // get is called on every create, so each holder receives whatever the supplier returns
            // at that moment.
            Config config = ((ConfigSupplier) provider).get();
            ConfigOptions options = ConfigOptionsDefaults.DEFAULT;
            PrefsReader.checkNotNull(options);
            return new ConfigHolder(config, options);
          }
      
}
