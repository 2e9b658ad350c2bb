/*
 * Serializable record of one sleep session and its derived figures: start and end times, stage
 * lengths and minutes, volume and stage ranges, chart items, and lists of samples, notes and audio
 * files. Almost all state is public fields. The methods are accessors, minute calculations based
 * on section_date and section_end_date, and a toString that prints a chosen subset of fields.
 * @Keep stops shrinking tools from removing or renaming the class.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity;

import androidx.annotation.Keep;
import androidx.compose.ui.platform.x_2;

import com.cytevex.widget.calendarview.CalendarDay;

import text.TextUtil;

import app.prefs.FileInfoJsonReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.statistics.JournalItem;
import app.statistics.LineChartData;

import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.BarChartView;

import model.AudioItem;
import entity.UserSampleData;
import entity.UserSleepData;

/**
 * 用户数据源
 */
@Keep
public class UserDataSource implements Serializable {

    /**
     * 数据源
     */
    public List<UserSampleData> sampleTabList;
    public List<UserDataSource> currSelectUserDataList;//当前选择用户数据列表
    public List<AudioItem> mp3FileList;//mp3文件列表

    /**
     * Both getters and both setters share the single sampleTabList field.
     */
    public List<UserSampleData> getUserSampleDataList() {
        return sampleTabList;
    }

    public List<UserSampleData> getSampleTabList() {
        return sampleTabList;
    }

    public void setSampleTabList(List<UserSampleData> sampleTabList) {
        this.sampleTabList = sampleTabList;
    }


    public void setUserSampleDataList(List<UserSampleData> userSampleDataList) {
        this.sampleTabList = userSampleDataList;
    }

    public long sampleTabSize;//表数据长度
    public List<String> noteDataList;

    public CalendarDay calendar;
    public LineChartData jounralSleepStageDataBean;
    public List<JournalItem> jounralGenralDataBeans;

    public float maxVolume;
    public float minVolume;
    /**
     * base_db starts at 25, while the other range fields start at 0 until set.
     */
    public float base_db = 25;
    public float maxAwake;
    public float minAwake;
    public float maxLight;
    public float minLight;
    public float maxDeep;
    public float minDeep;
    public float lineMaxAwake;
    public float finalMaxAwake;

    public long section_mark = -1;

    /**
     * 标记删除
     */
    public boolean isdeleted;

    /**
     * 用户sleepid
     */
    public long section_id;

    /**
     * 睡眠样本ID
     */
    public long sample_id;

    /**
     * 睡眠样本结束ID
     */
    public long sample_end_id;

    /**
     * 睡眠开始时间日期
     */
    public long section_date;
    public long section_date_temp;
    /**
     * 唤醒时间的日期
     */
    public long section_end_date;

    /**
     * 评分
     */
    public int section_ratings;


    public int emptyLength;
    public int awakeLength;
    /**
     * 浅睡
     */
    public int lightLength;
    /**
     * 深度睡眠时长
     */
    public int deepLength;
    /**
     * 躺床——入睡时间
     */
    public int assleep_after = 0;
    public int dur_fall_sleep = 0;
    /**
     * dayscore
     */
    public float sleep_score;

    /**
     * Starts null, unlike barChartItemDataList, which starts as an empty list.
     */
    public ArrayList<BarChartView.BarItem> lineChartItemDataList;

    public int volumeListSize;

    /**
     * 睡眠时间
     */

    public long sleepDuration;

    public int pinkLength;

    /**
     * 睡眠几分钟
     */
    public int getSleepMinute() {
        // Subtracts the millisecond times before dividing, then truncates. 23:00:30 to 06:30:10 is
        // 26980000 ms, giving 449 minutes. abs makes reversed times positive, and the long result
        // is cast to int.
        return (int) Math.abs((section_end_date - section_date) / 60000);

    }

    /**
     * 本次睡眠时长
     */
    public long getSleepDuration() {

        // Computed only while the stored value is 0 or negative, and then kept; a value already
        // present is returned even if the dates change. Each time is floored to whole minutes
        // before subtracting, so for 10:00:50 to 10:02:10 this gives 2 where getSleepMinute gives
        // 1.
        if (sleepDuration <= 0) {
            sleepDuration = Math.abs(section_end_date / 60000 - section_date / 60000);
        }
        return sleepDuration;
    }

    /**
     * 总共睡了多久
     */
    public int durationMinute;
    public int remMinute;//R
    public int deepMinute;//DEEP

    /**
     * Sum of deepMinute, linghtMinute and remMinute; awakeMinute is not included.
     */
    public int getAssleep() {
        return (deepMinute + linghtMinute + remMinute);
    }

    public int linghtMinute;//Light
    public int awakeMinute;//醒来时长
    /**
     * 睡眠当天的睡眠数据
     */
    public UserSleepData userSleepData;

    public UserSleepData getUserSleepData() {
        return userSleepData;
    }

    public void setUserSleepData(UserSleepData userSleepData) {
        this.userSleepData = userSleepData;
    }

    /**
     * Starts as an empty list so callers can add without a null check; the setter replaces the
     * list and accepts null.
     */
    public List<BarChartView.BarItem> barChartItemDataList = new ArrayList<>();

    public int dataType;


    public List<BarChartView.BarItem> getBarChartItemDataList() { return barChartItemDataList; }

    public void setBarChartItemDataList(List<BarChartView.BarItem> barChartItemDataList) {
        this.barChartItemDataList = barChartItemDataList;
    }

    /**
     * 睡眠心情更新时间
     */
    public Long sleep_mood_updateTime = 0L;

    /**
     * 睡眠笔记更新时间
     */
    public Long sleep_notes_updateTime = 0L;

    /**
     * stageArray and chartPoints also start empty and non-null.
     */
    public List<Integer> stageArray = new ArrayList<>();

    public List<Integer> chartPoints = new ArrayList<>();

    public long sample_end_date;
    public int isErrorDataType = 0;

    public boolean isWakeUpPage = false;

    public boolean isHideProtectBtn = false;

    public boolean showTrip;

    public long sleep_goals;


    @Override
    public String toString() {
        // Labels come from x_2.q and the append helpers. getSleepDuration is called twice, and the
        // first call can fill sleepDuration as a side effect of printing.
        final StringBuilder sb = new StringBuilder();
        sb.append(x_2.q("", ""));
        sb.append(sampleTabList);
        sb.append(x_2.q("", ""));
        FileInfoJsonReader.appendLongWithLabel(sb, sampleTabSize, "", "");
        sb.append(base_db);
        sb.append(x_2.q("", ""));
        FileInfoJsonReader.appendLongWithLabel(sb, section_mark, "", "");
        sb.append(isdeleted);
        sb.append(x_2.q("", ""));
        FileInfoJsonReader.appendLongWithLabel(sb, section_id, "", "");
        FileInfoJsonReader.appendLongWithLabel(sb, sample_id, "", "");
        FileInfoJsonReader.appendLongWithLabel(sb, sample_end_id, "", "");
        FileInfoJsonReader.appendLongWithLabel(sb, section_date, "", "");
        FileInfoJsonReader.appendLongWithLabel(sb, section_end_date, "", "");
        TextUtil.appendIntWithLabel(sb, section_ratings, "", "");
        sb.append(barChartItemDataList);
        sb.append(x_2.q("", ""));
        TextUtil.appendIntWithLabel(sb, volumeListSize, "", "");
        TextUtil.appendIntWithLabel(sb, emptyLength, "", "");
        sb.append(assleep_after);
        sb.append(x_2.q("", ""));
        sb.append(getSleepDuration());
        sb.append(x_2.q("", ""));
        TextUtil.appendIntWithLabel(sb, durationMinute, "", "");
        TextUtil.appendIntWithLabel(sb, remMinute, "", "");
        TextUtil.appendIntWithLabel(sb, deepMinute, "", "");
        TextUtil.appendIntWithLabel(sb, linghtMinute, "", "");
        TextUtil.appendIntWithLabel(sb, awakeMinute, "", "");
        sb.append(maxDeep);
        sb.append(x_2.q("", ""));
        sb.append(minDeep);
        sb.append(x_2.q("", ""));
        sb.append(chartPoints);
        sb.append(x_2.q("", ""));
        sb.append(stageArray);
        sb.append(x_2.q("", ""));
        sb.append(sleep_mood_updateTime);
        sb.append(x_2.q("", ""));
        sb.append(sleep_notes_updateTime);
        sb.append(x_2.q("", ""));
        sb.append(sleep_score);
        sb.append(x_2.q("", ""));
        sb.append(noteDataList);
        sb.append(x_2.q("", ""));
        FileInfoJsonReader.appendLongWithLabel(sb, sleep_goals, "", "");
        sb.append(dur_fall_sleep);
        sb.append(x_2.q("", ""));
        sb.append(getSleepDuration());
        sb.append(x_2.q("", ""));
        return sb.toString();
    }
}
