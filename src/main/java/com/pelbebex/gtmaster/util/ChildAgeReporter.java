/*
 * Sends the child ages saved in preferences to the server once. The ages are stored as a
 * comma-separated string under "collectAge" and are posted as a JSON integer list. Only a response
 * whose ok value is 0 sets the "isCollectChildAge" flag, which makes later calls do nothing. A
 * failed request leaves the flag unset, so the next call tries again.
 */
package com.pelbebex.gtmaster.util;

import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.model.BaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ChildAgeReporter {
    private static final String TAG = ChildAgeReporter.class.getName();

    public static void uploadChildAges() {
        boolean isCollectedChildAge = PreferenceHelper.getInstance().getBoolean("isCollectChildAge", false);
        if (!isCollectedChildAge) {
            String ageListStr = PreferenceHelper.getInstance().getString("collectAge", null);
            if (ageListStr != null) {
                String url = ApiUrls.childAgeInfoUrl;
                JsonObject jsonObject = new JsonObject();
                // E.g. "3,5" becomes {"childAgeList":[3,5]}; an entry that is not a plain integer,
                // such as " 5" with a space, throws NumberFormatException to the caller before any
                // request is made.
                String[] ageArray = ageListStr.split(",");

                JsonArray jsonArray = new JsonArray();
                for (String age : ageArray) {
                    jsonArray.add(Integer.parseInt(age));
                }

                jsonObject.add("childAgeList", jsonArray);
                String jsonString = jsonObject.toString();
                Logger.debug(TAG, "------jsonString:" + jsonString);

                ApiClient.postRawBody(url, jsonString, null, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Runs on the HTTP client's callback thread; the whole body is read as one
                        // string before parsing.
                        String jsonString = response.body().string();
                        Logger.debug(TAG, "------jsonString:" + jsonString);

                        try {
                            // Parse errors are printed and swallowed, which leaves the flag unset.
                            handleUploadResponse(jsonString);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private static void handleUploadResponse(String jsonString) {
        Gson gson = new Gson();
        // A null result, as Gson gives for an empty body, skips the flag update.
        BaseModel baseModel = gson.fromJson(jsonString, BaseModel.class);

        if (baseModel != null) {
            int status = baseModel.getOk();
            if (status == 0) {
                PreferenceHelper.getInstance().putBoolean("isCollectChildAge", true);
            }
        }
    }
}
