/*
 * Login payload with capitalised field names. The only constructor fills four fields from its
 * arguments and sets OSType to "Android".
 */
package com.drarelor.android.kit.domain;

public class SocketLoginInfo {
    public int Uid;
    public String Password;
    public String OSType;
    public String Token;//校验码，请使用该用户的新登陆接口获取并持久化到本地
    public String Version;

    /**
     * The id parameter is stored in Uid.
     */
    public SocketLoginInfo(int id, String password, String token, String version) {
        this.Uid = id;
        this.Password = password;
        this.OSType = "Android";
        this.Token = token;
        this.Version = version;

    }
}
