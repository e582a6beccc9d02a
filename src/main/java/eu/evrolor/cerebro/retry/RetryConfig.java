/*
 * Reports fixed sizes, width 0 and height 8, whatever ConfigSource it is given.
 */
package eu.evrolor.cerebro.retry;

import com.evrolor.icam.util.config.ConfigSource;

class RetryConfig implements SizeProvider {
  private final ConfigSource wrapped;

  RetryConfig(ConfigSource wrapped) {
    this.wrapped =  wrapped;
  }

  @Override
  public int getWidth() {
    return 0;
  }

  @Override
  public int getHeight() {
    return 8;
  }
}
