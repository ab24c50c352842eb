package com.ixsarex.palmhserver.login.service;

import java.security.PublicKey;

/**
 * @desc:   RSA公钥服务
 */
public interface RSAService {
    /**
     * 打开并返回公钥
     */
    public PublicKey openPublicKey();

}
