// Stand-in for the Aliyun VOD player (com.aliyun.vodplayerview, native).
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
