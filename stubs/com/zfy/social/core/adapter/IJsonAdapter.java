/* Stand-in for SocialSdk (com.zfy.social, not served): the JSON adapter the app hands to the SDK. */
package com.zfy.social.core.adapter;

public interface IJsonAdapter {
    String toJson(Object object);

    <T> T toObj(String json, Class<T> type);
}
