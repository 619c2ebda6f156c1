// Stand-in for Umeng Social's com.umeng.socialize.bean.SocializeEntity (handed to share and client listeners).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
