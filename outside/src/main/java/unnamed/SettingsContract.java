/*
 * Interface constant giving every implementer SettingsConfig.DEFAULT as defaultConfig.
 */
package unnamed;

public interface SettingsContract extends BaseContract {
    SettingsConfig defaultConfig = SettingsConfig.DEFAULT;
}
