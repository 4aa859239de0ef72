// Stand-in for Huawei HMS Push (not served by the registries here): plain, a received push
// message; the app reads none of its members.
package com.huawei.hms.push;

public class RemoteMessage {
}
