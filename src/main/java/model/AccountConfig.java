package model;

/**
 * 账户设置
 */
public class AccountConfig {
    /** 是否记住密码 */
    public boolean rememberPassword;
}
