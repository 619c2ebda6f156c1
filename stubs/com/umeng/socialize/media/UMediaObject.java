// Stand-in for Umeng Social's com.umeng.socialize.media.UMediaObject: anything that can be shared.
package com.umeng.socialize.media;

public interface UMediaObject {
}
