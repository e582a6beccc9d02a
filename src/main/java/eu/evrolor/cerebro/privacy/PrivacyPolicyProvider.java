/*
 * A contract for checking and saving the privacy confirmation and for getting the policy and terms
 * URLs.
 */
package eu.evrolor.cerebro.privacy;

public interface PrivacyPolicyProvider {

    boolean isPrivacyPolicyConfirmed();

    String getTermsOfServiceUrl();

    String getPrivacyPolicyUrl();

    void confirmPrivacyPolicy();
}
