// Stand-in for Umeng share's SocializeEntity, which is not served: the shared content.
package com.umeng.socialize.bean;

public class SocializeEntity {
    public String title, content, imageUrl, targetUrl;
}
