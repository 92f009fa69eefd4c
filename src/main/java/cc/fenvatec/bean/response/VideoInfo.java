/*
 * Carries one video or live-room record from the server: Gson fills it from JSON, and list
 * adapters show it, using isLive as the row's view type. Each instance field has a getter and a
 * setter, and every setter stores its argument unchanged, with no checks or normalizing. The
 * v-prefixed fields each have two accessor pairs, spelled with uppercase V and lowercase v, that
 * read and write the same storage. There are three constructors: a no-argument one for Gson, a
 * short form for name, room, picture and type, and a form that sets nearly every field.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Response bean filled by Gson and also passed around through Java serialization. Annotated fields
 * take the quoted JSON key. The unannotated ones fall back to the field name under Gson's default
 * naming. getItemType from MultiItemEntity is answered by isLive.
 */
public class VideoInfo implements Serializable, MultiItemEntity {
    /**
     * Fixed, so Java serialization does not derive a version from the class shape: adding or
     * removing fields keeps old serialized instances readable, while changing this number makes
     * them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3778540566185813561L;
    /**
     * Filled from the JSON key extras. Because it is declared as Object, Gson builds whatever JSON
     * shape arrives here, such as maps, lists, strings, or numbers parsed as Double. When the
     * object is Java-serialized, the value held here must itself be serializable, or writing fails
     * with NotSerializableException.
     */
    @SerializedName("extras")
    private Object flowView;
    /**
     * Not annotated, so Gson reads and writes it under the key isCollect; isCollect() and
     * setCollect() access it.
     */
    private boolean isCollect;
    /**
     * A Long taken from the key _id, kept apart from the Integer id field below; the two are
     * separate values with separate accessors.
     */
    @SerializedName("_id")
    private Long _id;

    /**
     * These four progress and position fields carry no annotation and map to JSON keys equal to
     * their names; absent keys leave them null.
     */
    private Integer playProgress;
    private Integer memoryProgress;
    private Long memoryProgressNew;
    private Integer resourcePosition;
    /**
     * Parsed as a Date by the Gson instance's date handling; a string in a format that handling
     * does not accept makes the whole parse fail rather than leaving this null.
     */
    @SerializedName("dbCreateTime")
    private Date dbCreateTime;
    /**
     * sourceType and recommendName are unannotated and use their own names as JSON keys.
     */
    private String sourceType;
    private String recommendName;

    /**
     * name, roomId, pic, type and weight are public, so callers can write them directly as well as
     * through the setters; both paths change the same storage.
     */
    @SerializedName("name")
    public String name;
    @SerializedName("roomId")
    public String roomId;
    @SerializedName("pic")
    public String pic;
    @SerializedName("type")
    public String type;
    /**
     * An Integer from the key id; it is null when the key is absent, so callers that unbox it must
     * check first.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("weight")
    public Integer weight;

    /**
     * creatTime and createTime are two separate keys and fields; a value sent under one never
     * appears in the other.
     */
    @SerializedName("creatTime")
    private String creatTime;
    @SerializedName("vName")
    private String vName;
    @SerializedName("vPic")
    private String vPic;
    @SerializedName("vPicTow")
    private String vPicTow;
    @SerializedName("createTime")
    private String createTime;
    /**
     * Primitive, so a missing key leaves it false; getFlag() and isFlag() both return it.
     */
    @SerializedName("flag")
    private boolean flag;
    @SerializedName("url")
    private String url;

    @SerializedName("vDetailId")
    private Integer vDetailId;
    @SerializedName("vTitle")
    private String vTitle;
    @SerializedName("vUrlType")
    private String vUrlType;
    @SerializedName("vRemake")
    private String vRemake;
    @SerializedName("vTest1")
    private String vTest1;
    @SerializedName("vTest2")
    private String vTest2;
    @SerializedName("vCreateTime")
    private String vCreateTime;
    @SerializedName("vUrl")
    private String vUrl;
    @SerializedName("vTypeId")
    private Integer vTypeId;
    @SerializedName("recommendType")
    private Integer recommendType;
    /**
     * Primitive int that getItemType returns as-is; a record without this key gets 0 and therefore
     * adapter view type 0.
     */
    @SerializedName("isLive")
    private int isLive;
    @SerializedName("vClass")
    private String vClass;
    @SerializedName("vWriter")
    private String vWriter;
    @SerializedName("vActor")
    private String vActor;
    @SerializedName("vBlurb")
    private String vBlurb;
    @SerializedName("vArea")
    private String vArea;
    @SerializedName("vLang")
    private String vLang;
    @SerializedName("vYear")
    private String vYear;
    @SerializedName("vScore")
    private String vScore;
    @SerializedName("vContent")
    private String vContent;

    /**
     * Starts as the time the object was constructed. Gson overwrites it only when the key sqlDate
     * is present: a JSON null stores null, and an absent key keeps the construction time. Java
     * deserialization restores the stored value without running this initializer.
     */
    @SerializedName("sqlDate")
    private Date sqlDate = new Date();

    /**
     * memoryIndex, recommendRemark, avatar and nick are unannotated and use their own names as
     * JSON keys.
     */
    private Integer memoryIndex;
    private String recommendRemark;

    private String avatar;
    private String nick;

    /**
     * Sets only these four public fields; every other reference stays null, flag and isCollect
     * stay false, isLive stays 0, and sqlDate holds the current time.
     */
    public VideoInfo(String name, String roomId, String pic, String type) {
        this.name = name;
        this.roomId = roomId;
        this.pic = pic;
        this.type = type;
    }

    /**
     * Hands the raw isLive number to the multi-item adapter as the view type with no mapping, so a
     * server value of 1 yields type 1; every value that can arrive needs a layout registered for
     * it in the adapter.
     */
    @Override
    public int getItemType() {
        return isLive;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Date getDbCreateTime() {
        return dbCreateTime;
    }

    public boolean getFlag() {
        return flag;
    }

    public Object getFlowView() {
        return flowView;
    }

    public Integer getId() {
        return id;
    }

    public int getIsLive() {
        return isLive;
    }

    public Integer getMemoryIndex() {
        return memoryIndex;
    }

    public Integer getMemoryProgress() {
        return memoryProgress;
    }

    public Long getMemoryProgressNew() {
        return memoryProgressNew;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getPic() {
        return pic;
    }

    public Integer getPlayProgress() {
        return playProgress;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public String getRecommendRemark() {
        return recommendRemark;
    }

    public Integer getRecommendType() {
        return recommendType;
    }

    public Integer getResourcePosition() {
        return resourcePosition;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public Date getSqlDate() {
        return sqlDate;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The uppercase-V getters from here to getVYear and the lowercase-v getters after get_id read
     * the same fields, so either spelling returns identical data.
     */
    public String getVActor() {
        return vActor;
    }

    public String getVArea() {
        return vArea;
    }

    public String getVBlurb() {
        return vBlurb;
    }

    public String getVClass() {
        return vClass;
    }

    public String getVContent() {
        return vContent;
    }

    public String getVCreateTime() {
        return vCreateTime;
    }

    public Integer getVDetailId() {
        return vDetailId;
    }

    public String getVLang() {
        return vLang;
    }

    public String getVName() {
        return vName;
    }

    public String getVPic() {
        return vPic;
    }

    public String getVPicTow() {
        return vPicTow;
    }

    public String getVRemake() {
        return vRemake;
    }

    public String getVScore() {
        return vScore;
    }

    public String getVTest1() {
        return vTest1;
    }

    public String getVTest2() {
        return vTest2;
    }

    public String getVTitle() {
        return vTitle;
    }

    public Integer getVTypeId() {
        return vTypeId;
    }

    public String getVUrl() {
        return vUrl;
    }

    public String getVUrlType() {
        return vUrlType;
    }

    public String getVWriter() {
        return vWriter;
    }

    public String getVYear() {
        return vYear;
    }

    public Integer getWeight() {
        return weight;
    }

    /**
     * Returns the Long _id, not the Integer id that getId() returns.
     */
    public Long get_id() {
        return _id;
    }

    /**
     * The lowercase-v getters; each reads the same field as its uppercase-V twin above.
     */
    public String getvActor() {
        return vActor;
    }

    public String getvArea() {
        return vArea;
    }

    public String getvBlurb() {
        return vBlurb;
    }

    public String getvClass() {
        return vClass;
    }

    public String getvContent() {
        return vContent;
    }

    public String getvCreateTime() {
        return vCreateTime;
    }

    public Integer getvDetailId() {
        return vDetailId;
    }

    public String getvLang() {
        return vLang;
    }

    public String getvName() {
        return vName;
    }

    public String getvPic() {
        return vPic;
    }

    public String getvPicTow() {
        return vPicTow;
    }

    public String getvRemake() {
        return vRemake;
    }

    public String getvScore() {
        return vScore;
    }

    public String getvTest1() {
        return vTest1;
    }

    public String getvTest2() {
        return vTest2;
    }

    public String getvTitle() {
        return vTitle;
    }

    public Integer getvTypeId() {
        return vTypeId;
    }

    public String getvUrl() {
        return vUrl;
    }

    public String getvUrlType() {
        return vUrlType;
    }

    public String getvWriter() {
        return vWriter;
    }

    public String getvYear() {
        return vYear;
    }

    /**
     * The is/set pair for isCollect is isCollect() and setCollect(), not getIsCollect.
     */
    public boolean isCollect() {
        return isCollect;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDbCreateTime(Date dbCreateTime) {
        this.dbCreateTime = dbCreateTime;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setFlowView(Object flowView) {
        this.flowView = flowView;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setMemoryIndex(Integer memoryIndex) {
        this.memoryIndex = memoryIndex;
    }

    public void setMemoryProgress(Integer memoryProgress) {
        this.memoryProgress = memoryProgress;
    }

    public void setMemoryProgressNew(Long memoryProgressNew) {
        this.memoryProgressNew = memoryProgressNew;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlayProgress(Integer playProgress) {
        this.playProgress = playProgress;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public void setRecommendRemark(String recommendRemark) {
        this.recommendRemark = recommendRemark;
    }

    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }

    public void setResourcePosition(Integer resourcePosition) {
        this.resourcePosition = resourcePosition;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSqlDate(Date sqlDate) {
        this.sqlDate = sqlDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The uppercase-V setters; each writes the same field as the matching lowercase-v setter
     * further down, so whichever spelling is called last wins.
     */
    public void setVActor(String vActor) {
        this.vActor = vActor;
    }

    public void setVArea(String vArea) {
        this.vArea = vArea;
    }

    public void setVBlurb(String vBlurb) {
        this.vBlurb = vBlurb;
    }

    public void setVClass(String vClass) {
        this.vClass = vClass;
    }

    public void setVContent(String vContent) {
        this.vContent = vContent;
    }

    public void setVCreateTime(String vCreateTime) {
        this.vCreateTime = vCreateTime;
    }

    public void setVDetailId(Integer vDetailId) {
        this.vDetailId = vDetailId;
    }

    public void setVLang(String vLang) {
        this.vLang = vLang;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

    public void setVPic(String vPic) {
        this.vPic = vPic;
    }

    public void setVPicTow(String vPicTow) {
        this.vPicTow = vPicTow;
    }

    public void setVRemake(String vRemake) {
        this.vRemake = vRemake;
    }

    public void setVScore(String vScore) {
        this.vScore = vScore;
    }

    public void setVTest1(String vTest1) {
        this.vTest1 = vTest1;
    }

    public void setVTest2(String vTest2) {
        this.vTest2 = vTest2;
    }

    public void setVTitle(String vTitle) {
        this.vTitle = vTitle;
    }

    public void setVTypeId(Integer vTypeId) {
        this.vTypeId = vTypeId;
    }

    public void setVUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public void setVUrlType(String vUrlType) {
        this.vUrlType = vUrlType;
    }

    public void setVWriter(String vWriter) {
        this.vWriter = vWriter;
    }

    public void setVYear(String vYear) {
        this.vYear = vYear;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    /**
     * Writes only _id; the Integer id keeps its own value.
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * The lowercase-v setters, storing into the same fields as the uppercase-V setters above.
     */
    public void setvActor(String vActor) {
        this.vActor = vActor;
    }

    public void setvArea(String vArea) {
        this.vArea = vArea;
    }

    public void setvBlurb(String vBlurb) {
        this.vBlurb = vBlurb;
    }

    public void setvClass(String vClass) {
        this.vClass = vClass;
    }

    public void setvContent(String vContent) {
        this.vContent = vContent;
    }

    public void setvCreateTime(String vCreateTime) {
        this.vCreateTime = vCreateTime;
    }

    public void setvDetailId(Integer vDetailId) {
        this.vDetailId = vDetailId;
    }

    public void setvLang(String vLang) {
        this.vLang = vLang;
    }

    public void setvName(String vName) {
        this.vName = vName;
    }

    public void setvPic(String vPic) {
        this.vPic = vPic;
    }

    public void setvPicTow(String vPicTow) {
        this.vPicTow = vPicTow;
    }

    public void setvRemake(String vRemake) {
        this.vRemake = vRemake;
    }

    public void setvScore(String vScore) {
        this.vScore = vScore;
    }

    public void setvTest1(String vTest1) {
        this.vTest1 = vTest1;
    }

    public void setvTest2(String vTest2) {
        this.vTest2 = vTest2;
    }

    public void setvTitle(String vTitle) {
        this.vTitle = vTitle;
    }

    public void setvTypeId(Integer vTypeId) {
        this.vTypeId = vTypeId;
    }

    public void setvUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public void setvUrlType(String vUrlType) {
        this.vUrlType = vUrlType;
    }

    public void setvWriter(String vWriter) {
        this.vWriter = vWriter;
    }

    public void setvYear(String vYear) {
        this.vYear = vYear;
    }

    /**
     * Prints fields in a fixed order, with strings in single quotes and nulls shown as null. It
     * leaves out flowView, isCollect, playProgress, memoryProgress, memoryProgressNew,
     * resourcePosition, sourceType, recommendName, memoryIndex, recommendRemark, avatar and nick.
     */
    @Override
    public String toString() {
        return "VideoInfo{" +
                "_id=" + _id +
                ", name='" + name + '\'' +
                ", roomId='" + roomId + '\'' +
                ", pic='" + pic + '\'' +
                ", type='" + type + '\'' +
                ", id=" + id +
                ", weight=" + weight +
                ", creatTime='" + creatTime + '\'' +
                ", vName='" + vName + '\'' +
                ", vPic='" + vPic + '\'' +
                ", vPicTow='" + vPicTow + '\'' +
                ", createTime='" + createTime + '\'' +
                ", flag=" + flag +
                ", url='" + url + '\'' +
                ", vDetailId=" + vDetailId +
                ", vTitle='" + vTitle + '\'' +
                ", vUrlType='" + vUrlType + '\'' +
                ", vRemake='" + vRemake + '\'' +
                ", vTest1='" + vTest1 + '\'' +
                ", vTest2='" + vTest2 + '\'' +
                ", vCreateTime='" + vCreateTime + '\'' +
                ", vUrl='" + vUrl + '\'' +
                ", vTypeId=" + vTypeId +
                ", dbCreateTime=" + dbCreateTime +
                ", recommendType=" + recommendType +
                ", isLive=" + isLive +
                ", vClass='" + vClass + '\'' +
                ", vWriter='" + vWriter + '\'' +
                ", vActor='" + vActor + '\'' +
                ", vBlurb='" + vBlurb + '\'' +
                ", vArea='" + vArea + '\'' +
                ", vLang='" + vLang + '\'' +
                ", vYear='" + vYear + '\'' +
                ", vScore='" + vScore + '\'' +
                ", vContent='" + vContent + '\'' +
                ", sqlDate=" + sqlDate +
                '}';
    }

    /**
     * Gson calls this no-argument constructor when building instances, so the sqlDate initializer
     * runs. Without it, Gson would allocate the object without running any constructor, and
     * sqlDate would start null.
     */
    public VideoInfo() {
    }

    /**
     * Takes every field except flowView and isCollect, which stay null and false. Parameters
     * follow the toString order, with the fields toString omits placed last, not the declaration
     * order. Many String parameters sit next to each other, so two swapped arguments still
     * compile.
     */
    public VideoInfo(Long _id, String name, String roomId, String pic, String type, Integer id, Integer weight, String creatTime, String vName, String vPic, String vPicTow, String createTime, boolean flag, String url, Integer vDetailId, String vTitle, String vUrlType, String vRemake, String vTest1, String vTest2, String vCreateTime, String vUrl, Integer vTypeId, Date dbCreateTime, Integer recommendType, int isLive, String vClass, String vWriter, String vActor, String vBlurb, String vArea, String vLang, String vYear, String vScore, String vContent, Date sqlDate, Integer playProgress, Integer memoryProgress, Long memoryProgressNew, Integer resourcePosition, Integer memoryIndex, String recommendRemark, String sourceType, String recommendName, String avatar, String nick) {
        this._id = _id;
        this.name = name;
        this.roomId = roomId;
        this.pic = pic;
        this.type = type;
        this.id = id;
        this.weight = weight;
        this.creatTime = creatTime;
        this.vName = vName;
        this.vPic = vPic;
        this.vPicTow = vPicTow;
        this.createTime = createTime;
        this.flag = flag;
        this.url = url;
        this.vDetailId = vDetailId;
        this.vTitle = vTitle;
        this.vUrlType = vUrlType;
        this.vRemake = vRemake;
        this.vTest1 = vTest1;
        this.vTest2 = vTest2;
        this.vCreateTime = vCreateTime;
        this.vUrl = vUrl;
        this.vTypeId = vTypeId;
        this.dbCreateTime = dbCreateTime;
        this.recommendType = recommendType;
        this.isLive = isLive;
        this.vClass = vClass;
        this.vWriter = vWriter;
        this.vActor = vActor;
        this.vBlurb = vBlurb;
        this.vArea = vArea;
        this.vLang = vLang;
        this.vYear = vYear;
        this.vScore = vScore;
        this.vContent = vContent;
        // Stores the argument even when it is null, so with this constructor sqlDate holds the
        // current time only if the caller passes it.
        this.sqlDate = sqlDate;
        this.playProgress = playProgress;
        this.memoryProgress = memoryProgress;
        this.memoryProgressNew = memoryProgressNew;
        this.resourcePosition = resourcePosition;
        this.memoryIndex = memoryIndex;
        this.recommendRemark = recommendRemark;
        this.sourceType = sourceType;
        this.recommendName = recommendName;
        this.avatar = avatar;
        this.nick = nick;
    }
}
