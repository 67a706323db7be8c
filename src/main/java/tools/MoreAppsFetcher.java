/*
 * Background job started by MoreAppsStore.startFetch. It downloads the more-apps JSON through the
 * store's fetchJson, copies the icon, title, uri and font strings for each of six slots into the
 * store's fields, and then has the store write them all to preferences. It runs on its own thread
 * and writes the store's fields without any locking.
 */
package tools;

import org.json.JSONObject;

/** Runnable that downloads the more-apps data and caches it in the preferences. */
class MoreAppsFetcher implements Runnable {
    final MoreAppsStore owner;

    MoreAppsFetcher(MoreAppsStore values) {
        owner = values;
    }

    @Override
    public void run() {
        JSONObject json = owner.fetchJson();
        if (json != null) {
            // Keys are read slot by slot. json.get throws JSONException on the first missing key,
            // so the slots before it hold new values while the rest keep the store's old fields,
            // and the save below still runs with that mix. For example, a reply without "uri3"
            // updates slots 0–2 and icon3 and title3. It then saves uri3, font3 and slots 4–5 as
            // they were, which is "none" in a freshly built store.
            try {
                owner.app0Icon = json.get("icon0").toString();
                owner.app0Title = json.get("title0").toString();
                owner.app0Uri = json.get("uri0").toString();
                owner.app0Font = json.get("font0").toString();

                owner.app1Icon = json.get("icon1").toString();
                owner.app1Title = json.get("title1").toString();
                owner.app1Uri = json.get("uri1").toString();
                owner.app1Font = json.get("font1").toString();

                owner.app2Icon = json.get("icon2").toString();
                owner.app2Title = json.get("title2").toString();
                owner.app2Uri = json.get("uri2").toString();
                owner.app2Font = json.get("font2").toString();

                owner.app3Icon = json.get("icon3").toString();
                owner.app3Title = json.get("title3").toString();
                owner.app3Uri = json.get("uri3").toString();
                owner.app3Font = json.get("font3").toString();

                owner.app4Icon = json.get("icon4").toString();
                owner.app4Title = json.get("title4").toString();
                owner.app4Uri = json.get("uri4").toString();
                owner.app4Font = json.get("font4").toString();

                owner.app5Icon = json.get("icon5").toString();
                owner.app5Title = json.get("title5").toString();
                owner.app5Uri = json.get("uri5").toString();
                owner.app5Font = json.get("font5").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a fetch that answered is cached; a failed one keeps the data cached before.
            owner.saveToPrefs();
        }
    }
}
