/*
 * parse reads a search page with Jsoup and turns every link in the first element with class
 * result_episode_list into an Episode. A page without that element yields an empty PlaySource,
 * never null.
 */
package app.util.qq;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯视频搜索结果: the episode list of the first result that has one.
 */
public class QqVideoParser {

    public static PlaySource parse(String html, String baseUrl) {
        // The base URL lets absUrl turn relative hrefs into full addresses. A href that can't be
        // resolved gives an empty string.
        Document document = Jsoup.parse(html, baseUrl);
        PlaySource source = new PlaySource();
        Element list = document.selectFirst(".result_episode_list");
        if (list != null) {
            for (Element link : list.select("a[href]")) {
                Episode episode = new Episode();
                episode.title = link.text();
                episode.url = link.absUrl("href");
                source.episodes.add(episode);
            }
        }
        return source;
    }

    public static class PlaySource {
        private final List<Episode> episodes = new ArrayList<>();

        /**
         * Returns the live list, not a copy.
         */
        public List<Episode> getEpisodes() {
            return episodes;
        }
    }

    public static class Episode {
        public String title;
        public String url;
    }
}
