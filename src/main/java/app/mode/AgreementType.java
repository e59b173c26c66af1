/*
 * Int constants for the two agreement link kinds that PrivacyPolicyDialog compares against.
 */
package app.mode;

public class AgreementType {

    public static final int USER_AGREEMENT = 0;// 用户协议


    public static final int PRIVACY_POLICY = 1;// 隐私政策

}
