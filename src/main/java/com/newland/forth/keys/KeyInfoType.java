/*
 * Enumerates the kinds of key information a caller can ask for; KeyContext carries one of them in
 * its infoType field, alongside the key reference and key data.
 */
package com.newland.forth.keys;

public enum KeyInfoType {
    /**
     * 请求key长度
     */
    SEC_KEY_INFO_KEYLEN,
    /**
     * 请求key校验
     */
    SEC_KEY_INFO_KCV,
    /**
     * 请求key步进数
     */
    SEC_KEY_INFO_KSN,
    /**
     * 请求非对称密钥证书
     */
    SEC_KEY_INFO_CERT,
    /**
     * 请求非对称密钥证书长度
     */
    SEC_KEY_INFO_PKEY_CERTLEN,
    /**
     * 请求非对称密钥公钥
     */
    SEC_KEY_INFO_PKEY_PUBKEY,
    SEC_KEY_INFO_KCV_CMAC,
    /**
     * 请求RKI，CA证书
     */
    SEC_KEY_INFO_RKI_CA_CERT,
    /**
     * 请求RKI，CA公钥
     */
    SEC_KEY_INFO_RKI_CA_PUBKEY,
}
