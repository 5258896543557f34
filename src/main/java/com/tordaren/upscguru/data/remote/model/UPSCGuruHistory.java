/*
 * Holds one decoded record of remote data as a flat set of nullable fields, which Gson fills from
 * the JSON keys named in each @SerializedName. The one type carries columns for several kinds of
 * item, such as videos, articles, news, quizzes with answer options, replies, feedback and
 * notifications, so a given payload fills only some fields and leaves the rest null. Nothing is
 * parsed or checked here: times, durations, links and completion flags stay as the text the JSON
 * sent. The only nested structure is the options list of inner Options objects.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field is a wrapper or reference type, so a key missing from the JSON leaves its field null
 * rather than false or 0; unboxing a null Boolean or Integer getter result into a primitive throws
 * NullPointerException.
 */
public class UPSCGuruHistory {

    /**
     * A single nullable flag, independent of is_liked and is_disliked below; it has three states:
     * true, false, and null when the key is absent.
     */
    @Expose
    @SerializedName("like_dislike")
    private Boolean like_dislike;
    /**
     * Starts as null, not as an empty list, so code that iterates getOptions() must check for null
     * when the payload has no options key.
     */
    @Expose
    @SerializedName("options")
    private List<Options> options = null;
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("banner_image")
    private String bannerImage;
    /**
     * Kept as the raw text received; nothing in this class parses, compares or orders by it.
     */
    @Expose
    @SerializedName("created_at")
    private String created_at;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("sub_type")
    private String subType;
    /**
     * Integer-typed, like completedTasks, lmsId, dislikedCount, liked_count and notifyId, while
     * ids such as id, videoId and quiz_id are Strings, so callers compare this one numerically and
     * those as text.
     */
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("lang_category")
    private String langCategory;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("taught_by")
    private String taughtBy;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("completed_tasks")
    private Integer completedTasks;
    @Expose
    @SerializedName("main_type")
    private String mainType;
    @Expose
    @SerializedName("notes")
    private String notes;
    @Expose
    @SerializedName("lms_id")
    private Integer lmsId;
    @Expose
    @SerializedName("feedback")
    private String feedback;
    @Expose
    @SerializedName("disliked_count")
    private Integer dislikedCount;
    /**
     * A String, not a Boolean, so the completion value is kept verbatim and any test of it is a
     * text comparison.
     */
    @Expose
    @SerializedName("is_completed")
    private String isCompleted;
    @Expose
    @SerializedName("ids")
    private String ids;
    @Expose
    @SerializedName("path_names")
    private String pathNames;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("encrypt_link")
    private String encryptLink;

    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("video_thumbnail")
    private String video_thumbnail;

    @Expose
    @SerializedName("bubble_type")
    private String bubbleType;

    /**
     * Separate from like_dislike and from the liked_count and disliked_count totals; setting one
     * does not update the others.
     */
    @Expose
    @SerializedName("is_disliked")
    private Boolean is_disliked;
    @Expose
    @SerializedName("is_liked")
    private Boolean is_liked;
    @Expose
    @SerializedName("report_id")
    private String report_id;

    @Expose
    @SerializedName("video_link")
    private String videoLink;
    @Expose
    @SerializedName("video_id")
    private String videoId;
    @Expose
    @SerializedName("video_name")
    private String video_name;
    @Expose
    @SerializedName("video_duration")
    private String video_duration;
    @Expose
    @SerializedName("video_desc")
    private String video_desc;
    @Expose
    @SerializedName("article_id")
    private String article_id;
    @Expose
    @SerializedName("article_name")
    private String article_name;
    @Expose
    @SerializedName("article_link")
    private String article_link;
    @Expose
    @SerializedName("sub_id")
    private String sub_id;

    @Expose
    @SerializedName("news_id")
    private String news_id;

    @Expose
    @SerializedName("minutes_to_read")
    private String minutes_to_read;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("news_date")
    private String news_date;

    /**
     * Read and written through getSeen and setSeen rather than through an is-prefixed accessor.
     */
    @Expose
    @SerializedName("is_seen")
    private Boolean isSeen;

    /**
     * is_bookmarked and bookmarked are two different JSON keys held in two fields; getBookmarked
     * and setBookmarked touch only this one.
     */
    @Expose
    @SerializedName("is_bookmarked")
    private Boolean isBookmarked;

    /**
     * Filled only from the plain bookmarked key; the getBookmarked accessor pair neither reads nor
     * writes this field.
     */
    @Expose
    @SerializedName("bookmarked")
    private Boolean bookmarked;

    @Expose
    @SerializedName("news_title")
    private String news_title;
    @Expose
    @SerializedName("news_category")
    private String news_category;

    @Expose
    @SerializedName("read_link")
    private String read_link;

    @Expose
    @SerializedName("liked_count")
    private Integer liked_count;

    @Expose
    @SerializedName("is_replied")
    private Boolean isReplied;

    @Expose
    @SerializedName("is_reply")
    private Boolean isReply;

    @Expose
    @SerializedName("reply_id")
    private String replyId;


    /**
     * question_text and question are distinct keys in distinct fields; a payload may send either
     * or both.
     */
    @Expose
    @SerializedName("question_text")
    private String questionText;


    /**
     * A correctness flag for the whole record; each answer choice in options carries its own
     * is_correct under the same key name, decoded separately into Options.
     */
    @Expose
    @SerializedName("is_correct")
    private Boolean is_correct;


    @Expose
    @SerializedName("explanation")
    private String explanation;

    @Expose
    @SerializedName("question_id")
    private String questionId;

    @Expose
    @SerializedName("quiz_name")
    private String quiz_name;

    @Expose
    @SerializedName("quiz_id")
    private String quiz_id;

    @Expose
    @SerializedName("modified_at")
    private String modifiedAt;

    @Expose
    @SerializedName("dialogue")
    private String dialogue;

    @Expose
    @SerializedName("notify_id")
    private Integer notifyId;

    @Expose
    @SerializedName("notify_type")
    private String notifyType;

    /**
     * Has no is prefix and returns the is_seen value, which may be null.
     */
    public Boolean getSeen() {
        return isSeen;
    }

    public void setSeen(Boolean seen) {
        isSeen = seen;
    }

    /**
     * Returns isBookmarked, the is_bookmarked key, and not the bookmarked field.
     */
    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(Boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    /**
     * getReplied maps is_replied, while getReply below maps is_reply; the two flags are
     * independent.
     */
    public Boolean getReplied() {
        return isReplied;
    }

    public void setReplied(Boolean replied) {
        isReplied = replied;
    }

    public Boolean getReply() {
        return isReply;
    }

    public void setReply(Boolean reply) {
        isReply = reply;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public Boolean getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(Boolean is_correct) {
        this.is_correct = is_correct;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getMinutes_to_read() {
        return minutes_to_read;
    }

    public void setMinutes_to_read(String minutes_to_read) {
        this.minutes_to_read = minutes_to_read;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNews_date() {
        return news_date;
    }

    public void setNews_date(String news_date) {
        this.news_date = news_date;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_category() {
        return news_category;
    }

    public void setNews_category(String news_category) {
        this.news_category = news_category;
    }

    public String getRead_link() {
        return read_link;
    }

    public void setRead_link(String read_link) {
        this.read_link = read_link;
    }

    public Boolean getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(Boolean is_liked) {
        this.is_liked = is_liked;
    }

    public Boolean getIs_disliked() {
        return is_disliked;
    }

    public void setIs_disliked(Boolean is_disliked) {
        this.is_disliked = is_disliked;
    }

    /**
     * These accessors keep the snake_case names of their fields, so the method names follow the
     * JSON keys rather than Java bean style.
     */
    public Integer getLiked_count() {
        return liked_count;
    }

    public void setLiked_count(Integer liked_count) {
        this.liked_count = liked_count;
    }

    /**
     * Reads the same dislikedCount field as getDislikedCount further down, so the two accessor
     * pairs are aliases, and a write through either one is seen by both.
     */
    public Integer getDisliked_count() {
        return dislikedCount;
    }

    /**
     * Writes dislikedCount, so a following getDislikedCount returns this value, e.g.
     * setDisliked_count(3) then getDislikedCount() gives 3.
     */
    public void setDisliked_count(Integer disliked_count) {
        this.dislikedCount = disliked_count;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }

    public void setVideo_thumbnail(String video_thumbnail) {
        this.video_thumbnail = video_thumbnail;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getArticle_name() {
        return article_name;
    }

    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    public String getArticle_link() {
        return article_link;
    }

    public void setArticle_link(String article_link) {
        this.article_link = article_link;
    }

    public String getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public String getQuiz_name() {
        return quiz_name;
    }

    public void setQuiz_name(String quiz_name) {
        this.quiz_name = quiz_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestion() {
        return question;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLangCategory() {
        return langCategory;
    }

    public void setLangCategory(String langCategory) {
        this.langCategory = langCategory;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaughtBy() {
        return taughtBy;
    }

    public void setTaughtBy(String taughtBy) {
        this.taughtBy = taughtBy;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


    public Boolean getLike_dislike() {
        return like_dislike;
    }

    public void setLike_dislike(Boolean like_dislike) {
        this.like_dislike = like_dislike;
    }



    public Integer getCompletedTasks() {
        return completedTasks;
    }

    public void setCompletedTasks(Integer completedTasks) {
        this.completedTasks = completedTasks;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Integer getLmsId() {
        return lmsId;
    }

    public void setLmsId(Integer lmsId) {
        this.lmsId = lmsId;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * An alias of getDisliked_count above, over the same dislikedCount field.
     */
    public Integer getDislikedCount() {
        return dislikedCount;
    }

    public void setDislikedCount(Integer dislikedCount) {
        this.dislikedCount = dislikedCount;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    /**
     * Returns the raw string and not a parsed boolean; null when is_completed was absent.
     */
    public String getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getPathNames() {
        return pathNames;
    }

    public void setPathNames(String pathNames) {
        this.pathNames = pathNames;
    }

    public String getEncryptLink() {
        return encryptLink;
    }

    public void setEncryptLink(String encryptLink) {
        this.encryptLink = encryptLink;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }


    public String getBubbleType() {
        return bubbleType;
    }

    public void setBubbleType(String bubbleType) {
        this.bubbleType = bubbleType;
    }

    /**
     * Returns the stored list reference itself, so changes made to it alter this record; null when
     * options was never sent or set.
     */
    public List<Options> getOptions() {
        return options;
    }

    /**
     * Stores the given reference without copying it; passing null clears the options.
     */
    public void setOptions(List<Options> options) {
        this.options = options;
    }

    /**
     * A non-static inner class, so Java code that builds one needs an enclosing record, as in
     * history.new Options(text, correct); it has no no-arg constructor.
     */
    public class Options {
        /**
         * The text of one answer choice, read from ans_text.
         */
        @SerializedName("ans_text")
        public String ans_text;
        /**
         * Whether this choice is correct; this is its own copy of the is_correct key, independent
         * of the outer record's is_correct.
         */
        @SerializedName("is_correct")
        public Boolean is_correct;

        public Options(String ans_text, Boolean is_correct) {
            this.ans_text = ans_text;
            this.is_correct = is_correct;
        }
    }

    /**
     * Both notifyId and notifyType stay null unless the payload sends notify_id and notify_type.
     */
    public Integer getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(Integer notifyId) {
        this.notifyId = notifyId;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public String getDialogue() {
        return dialogue;
    }

    public void setDialogue(String dialogue) {
        this.dialogue = dialogue;
    }
}
