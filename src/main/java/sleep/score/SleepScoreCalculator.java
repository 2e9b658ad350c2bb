/*
 * Turns one recorded sleep session into ten-sample chart bars, per-stage labels, per-stage minute
 * counts and a score, writing all results into the UserDataSource given to analyze. analyze fills
 * the shared working fields (samples, volumes, barItems, durationMinute, baseLevel), may pull the
 * session end back when recording stopped early, averages volumes into bars, classifies bars and
 * single minutes, then calls updateStageStats and summarize in that order. updateStageStats
 * records per-stage value ranges and relabels the fall-asleep bars. summarize copies the counters,
 * computes and stores the score, and reshapes the bars into chart points. Both helpers read fields
 * that only analyze sets, so they must run after it.
 */
package sleep.score;

import android.content.Context;

import androidx.compose.ui.platform.f1_2;
import androidx.compose.ui.platform.x_2;

import classifier.AdRevenueTracker;

import app.cytetro.api.CommonUtils;

import entity.UserSampleData;
import entity.UserSleepData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import logging.Logger;

import app.db.DaoSession;

import melvilor.sleeptracker.sleep.sleepmusic.R;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSampleDataDao;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.BarChartView;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource;

import stage.SleepStage;

import app.util2.DateUtils;
import app.util2.PrefKeys;
import app.util2.SleepTimeUtils;

import wl.g_2;

public final class SleepScoreCalculator {

   /**
    * Shared instance. Its working fields carry over between calls, and analyze resets only
    * pinkMinute, emptyMinute and sampleTotal.
    */
   public static final SleepScoreCalculator INSTANCE = new SleepScoreCalculator();

   /**
    * Used only in analyze, to invent a level for minutes whose recorded volume is not positive.
    */
   public final Random random = new Random();

   /**
    * Created lazily on the first analyze call, using that call's context. Classification below
    * goes through the static classifyStage.
    */
   public AdRevenueTracker stageClassifier;

   /** Base loudness (dB) used for deriving sleep stages. */
   public float baseLevel = 25.0F;

   // Working fields used during analysis.
   public Context context;
   /**
    * Receives every result. updateStageStats and summarize read from it and write to it directly.
    */
   public UserDataSource dataSource;
   public long sectionId;
   public long startTime;
   /**
    * May be moved earlier by the gap search in analyze, and then written back as section_end_date.
    */
   public long endTime;
   /**
    * Never null once analyze has passed its null check.
    */
   public List<UserSampleData> samples;
   /**
    * One bar per full group of ten volumes. A trailing partial group is dropped: 487 volumes give
    * 48 bars.
    */
   public ArrayList<BarChartView.BarItem> barItems;
   public ArrayList<Float> volumes;
   /**
    * Fixed at 480 on the no-data path. Otherwise it is the untrimmed sample count.
    */
   public long sampleCount;
   /**
    * Whole minutes between startTime and endTime, truncated.
    */
   public int durationMinute;
   /**
    * Kept across iterations of the bar classification loop, so a bar that skips classification
    * reuses the stage of the bar handled just before it.
    */
   public SleepStage stage;
   public long sampleTotal;
   /**
    * Grows by 10 for each sample on the no-data path only.
    */
   public int emptyMinute;
   /**
    * Grows by 10 for each bar relabelled PINK in analyze. summarize adds it to pinkLength.
    */
   public int pinkMinute;
   public int volumeSize;
   /**
    * Reused buffer, cleared for each ten-sample group.
    */
   public final ArrayList<Integer> tempValues = new ArrayList<>();

   /**
    * Copies analyze's counters into dataSource and adds them to what is already there, so a second
    * call adds pinkMinute and emptyMinute again. It computes a score only when there are volumes
    * and sleep_score is still 0. Bars are adjusted only when there are more than three. The
    * deep/light minute counts it reads are the ones before analyze clamps them to zero.
    */
   public final void summarize() {
      dataSource.setBarChartItemDataList(barItems);
      UserDataSource source = dataSource;
      source.pinkLength += pinkMinute;
      source.lightLength += 0;
      source.emptyLength += emptyMinute;
      source.sampleTabSize = sampleCount;
      source.durationMinute = durationMinute;
      int size = volumeSize;
      if (size > 0) {
         source.volumeListSize = size;
         // A score already on the source is kept, and the scoring and database write below are
         // skipped.
         if (source.sleep_score == 0.0F) {
            // A single volume gets a fixed 3.0 instead of the computed score.
            if (size <= 1) {
               source.sleep_score = 3.0F;
            } else {
               Logger.Printer logger = Logger.instance;
               logger.info(x_2.q("", ""), new Object[0]);
               // span is in milliseconds. 2.34E7 ms is 6.5 h and 3.06E7 ms is 8.5 h, so sessions
               // of 6.5–8.5 h start at 4.0. Shorter or longer sessions start at a random value
               // from randomTenthInRange(35, 40).
               double span = source.section_end_date - source.section_date;
               float score;
               if (!(span < 2.34E7D) && !(span > 3.06E7D)) {
                  score = 4.0F;
               } else {
                  score = SleepTimeUtils.randomTenthInRange(35, 40);
               }
               logger.info(x_2.q("", "") + score);
               // Float division of deep minutes by volume count. For example, 180 deep minutes
               // over 450 gives exactly 0.4, which falls into the second range because the first
               // excludes 0.4. A ratio below 0.2 adds nothing.
               float deepRatio = (float) source.deepMinute / source.volumeListSize;
               if (deepRatio > 0.4F && deepRatio <= 0.7F) {
                  score += SleepTimeUtils.randomTenthInRange(25, 30);
                  logger.info(x_2.q("", "") + score);
               } else if (deepRatio >= 0.2F && deepRatio <= 0.4F) {
                  score += SleepTimeUtils.randomTenthInRange(20, 25);
                  logger.info(x_2.q("", "") + score);
               }

               // Above 0.7 the ranged bonuses above do not apply, and only this fixed 3.0 is
               // added.
               if (deepRatio > 0.7D) {
                  score += 3.0F;
                  logger.info(x_2.q("", "") + score);
               }

               // The value is truncated to a long, and only 7..15 adds anything. 8 adds 0.8, 10
               // adds 1.0, 12 adds (20-12)/10 = 0.8, and 15 adds 0.5. If sleep_goals is 0, the
               // float quotient is infinite or NaN, the cast gives Long.MAX_VALUE or 0, and no
               // bonus is added.
               long goalRatio = (long) (Math.abs(source.section_end_date - source.section_date) * 100.0F
                     / (source.sleep_goals * 60.0F * 60.0F * 100.0F));
               logger.info(x_2.q("", "") + score + x_2.q("", "") + goalRatio);
               if (goalRatio >= 7L && goalRatio <= 10L) {
                  score += goalRatio / 10.0F;
                  logger.info(x_2.q("", "") + score + x_2.q("", "") + goalRatio);
               }

               if (goalRatio > 10L && goalRatio <= 15L) {
                  score += (20L - goalRatio) / 10.0F;
                  logger.info(x_2.q("", "") + score + x_2.q("", "") + goalRatio);
               }

               // Only ratings 2, 1, 0 and -1 add a bonus, each from its own random range. -1 draws
               // from a higher range than 0. Any other rating adds nothing.
               int ratings = source.section_ratings;
               logger.info(x_2.q("", "") + score + x_2.q("", "") + source.section_ratings);
               if (ratings == 2) {
                  score += SleepTimeUtils.randomTenthInRange(15, 20);
                  logger.info(x_2.q("", "") + score);
               }

               if (ratings == 1) {
                  score += SleepTimeUtils.randomTenthInRange(10, 15);
                  logger.info(x_2.q("", "") + score);
               }

               if (ratings == 0) {
                  score += SleepTimeUtils.randomTenthInRange(0, 5);
                  logger.info(x_2.q("", "") + score);
               }

               if (ratings == -1) {
                  score += SleepTimeUtils.randomTenthInRange(5, 10);
                  logger.info(x_2.q("", "") + score);
               }

               // Clamps the score to 0..9.8. limit serves only this clamp.
               float limit;
               if (score < 0.0F) {
                  limit = 0.0F;
                  score = limit;
               } else {
                  limit = 9.8F;
                  if (score > 9.8F) {
                     score = limit;
                  }
               }

               source.sleep_score = score;
               logger.info(x_2.q("", "") + source.sleep_score);
               long id = source.section_id;
               float sleepScore = source.sleep_score;

               // Store the score on the saved session
               try {
                  // With no database, the score stays only on source. If the lookup or the write
                  // throws, for example because no row matches, the catch only builds and discards
                  // strings, so the failure leaves no trace.
                  DaoSession session = SleepRecordManager.database;
                  if (session != null) {
                     UserSleepDataDao sleepDataDao = session.userSleepDataDao;
                     g_2<UserSleepData> query = new g_2<>(sleepDataDao);
                     query.f(UserSleepDataDao.Properties.Id.a(id));
                     UserSleepData sleepData = query.e();
                     sleepData.fractionScore = sleepScore;
                     sleepDataDao.r(sleepData);
                  }
               } catch (Exception e) {
                  String tag = PrefKeys.primaryKey;
                  x_2.q("", "");
                  Objects.toString(e.getCause());
               }
            }
         }
      } else {
         // With no volumes, the score is random and replaces any existing score, because this
         // branch does not check sleep_score.
         source.sleep_score = SleepTimeUtils.randomTenthInRange(30, 96);
      }

      // The copy holds the same BarItem objects, so the marker and value edits below also change
      // the items in barItems.
      ArrayList<BarChartView.BarItem> items = barItems;
      float maxAwake = source.maxAwake;
      float minDeep = source.minDeep;
      float maxDeep = source.maxDeep;
      float maxLight = source.maxLight;
      float minLight = source.minLight;
      ArrayList<BarChartView.BarItem> list = new ArrayList<>();
      for (BarChartView.BarItem item : items) {
         list.add(item);
      }

      float minAwake;
      // With three bars or fewer, the stored ranges are written back unchanged and minAwake
      // becomes 0.
      if (list.size() > 3) {
         // A maxAwake of 0 means updateStageStats found no awake bar, so one is derived as
         // maxLight + 10.
         if (maxAwake == 0.0F) {
            maxAwake = maxLight + 10.0F;
         }

         // The first and last bars are always shown as awake
         BarChartView.BarItem first = list.get(0);
         // Ten minutes move from the first bar's stage counter to awakeMinute only if that counter
         // holds at least 10. PINK draws on pinkLength, not on a minute counter.
         SleepStage firstStage = first.marker;
         if (firstStage == SleepStage.DEEP && source.deepMinute >= 10) {
            source.deepMinute -= 10;
            source.awakeMinute += 10;
         }

         if (firstStage == SleepStage.LIGHT && source.linghtMinute >= 10) {
            source.linghtMinute -= 10;
            source.awakeMinute += 10;
         }

         if (firstStage == SleepStage.PINK && source.pinkLength >= 10) {
            source.pinkLength -= 10;
            source.awakeMinute += 10;
         }

         // The bar becomes AWAKE at maxAwake whatever it was. The loop below then adds 10, so both
         // end bars finish at maxAwake + 10.
         first.marker = SleepStage.AWAKE;
         first.value = maxAwake;
         BarChartView.BarItem last = list.get(list.size() - 1);
         SleepStage lastStage = last.marker;
         if (lastStage == SleepStage.DEEP && source.deepMinute >= 10) {
            source.deepMinute -= 10;
            source.awakeMinute += 10;
         }

         if (lastStage == SleepStage.LIGHT && source.linghtMinute >= 10) {
            source.linghtMinute -= 10;
            source.awakeMinute += 10;
         }

         if (lastStage == SleepStage.PINK && source.pinkLength >= 10) {
            source.pinkLength -= 10;
            source.awakeMinute += 10;
         }

         last.marker = SleepStage.AWAKE;
         last.value = maxAwake;
         // Cleared so that both lists are rebuilt purely from the adjusted bars.
         source.chartPoints.clear();
         source.stageArray.clear();

         for (int i = 0; i < list.size(); i++) {
            BarChartView.BarItem item = list.get(i);
            float value = item.value;
            SleepStage mark = item.marker;
            // AWAKE bars rise by 10. DEEP bars drop by 3, plus 15 more when maxDeep ≥ 25 and
            // minDeep > 15. LIGHT bars shrink to 75% when maxDeep > 25 and minDeep > 15. For
            // example, with maxDeep 28 and minDeep 18, a deep bar of 30 becomes 12 and a light bar
            // of 40 becomes 30.
            if (SleepStage.AWAKE == mark) {
               item.value = value + 10.0F;
            }

            if (SleepStage.DEEP == mark) {
               if (maxDeep >= 25.0F && minDeep > 15.0F) {
                  item.value -= 15.0F;
               }

               item.value -= 3.0F;
            }

            if (SleepStage.LIGHT == mark && maxDeep > 25.0F && minDeep > 15.0F) {
               item.value = (float) (item.value * 0.75D);
            }

            // Ordinals 0 and 2 swap places in stageArray, while 1 and 3 keep their values. Other
            // ordinals add nothing, so stageArray can end up shorter than chartPoints.
            int ordinal = mark.ordinal();
            if (ordinal == 0) {
               source.stageArray.add(Integer.valueOf(2));
            } else if (ordinal == 1) {
               source.stageArray.add(Integer.valueOf(1));
            } else if (ordinal == 2) {
               source.stageArray.add(Integer.valueOf(0));
            } else if (ordinal == 3) {
               source.stageArray.add(Integer.valueOf(3));
            }

            // The adjusted value is stored truncated to an int.
            source.chartPoints.add(Integer.valueOf((int) item.value));
            x_2.q("", "");
            DateUtils.formatDateTime(item.timestamp);
            x_2.q("", "");
            String tag = PrefKeys.primaryKey;
         }

         // The ranges are recomputed from the adjusted bars and replace the values read from
         // source. Zero counts as not yet set, so each minimum starts at the first non-zero value
         // of its stage.
         int deepBars = 0;
         minAwake = 0.0F;
         minLight = 0.0F;
         maxAwake = 0.0F;
         minDeep = 0.0F;
         maxDeep = 0.0F;
         maxLight = 0.0F;
         float maxValue = 0.0F;
         float minValue = 0.0F;

         for (BarChartView.BarItem item : list) {
            maxValue = Math.max(item.value, maxValue);
            if (minValue == 0.0F) {
               minValue = item.value;
            }

            minValue = Math.min(item.value, minValue);
            if (SleepStage.AWAKE == item.marker) {
               if (minAwake == 0.0F) {
                  minAwake = item.value;
               }

               minAwake = Math.min(item.value, minAwake);
               maxAwake = Math.max(item.value, maxAwake);
            }

            if (SleepStage.LIGHT == item.marker) {
               if (minLight == 0.0F) {
                  minLight = item.value;
               }

               minLight = Math.min(item.value, minLight);
               maxLight = Math.max(item.value, maxLight);
            }

            if (SleepStage.DEEP == item.marker) {
               if (minDeep == 0.0F) {
                  minDeep = item.value;
               }

               minDeep = Math.min(item.value, minDeep);
               maxDeep = Math.max(item.value, maxDeep);
            }

            if (item.marker == SleepStage.DEEP) {
               deepBars++;
            }
         }

         // Move minutes between deep and light when the deep bars disagree with the deep minutes
         int expectedDeepBars = (int) (source.deepMinute * 0.1D);
         // Each deep bar stands for ten deep minutes. For example, 125 deep minutes expect 12
         // bars. With 15 deep bars the difference is 3, so 30 minutes move from light to deep, but
         // only if linghtMinute ≥ 30. A difference of 1 changes nothing.
         int diff = deepBars - expectedDeepBars;
         if (Math.abs(diff) >= 2) {
            if (deepBars > expectedDeepBars) {
               int minutes = diff * 10;
               if (source.linghtMinute >= minutes) {
                  source.deepMinute += minutes;
                  source.linghtMinute -= minutes;
               }
            } else {
               int minutes = (expectedDeepBars - deepBars) * 10;
               if (source.deepMinute >= minutes) {
                  source.deepMinute -= minutes;
                  source.linghtMinute += minutes;
               }
            }
         }
      } else {
         minAwake = 0.0F;
      }

      // On the long path these are the recomputed ranges. On the short path they are the source's
      // own values, with minAwake reset to 0.
      source.maxAwake = maxAwake;
      source.minDeep = minDeep;
      source.maxDeep = maxDeep;
      source.maxLight = maxLight;
      source.minLight = minLight;
      source.minAwake = minAwake;
      // The chart list holds the adjusted items. These are the same objects that were set as bar
      // chart items at the top.
      source.lineChartItemDataList = list;
   }

   /**
    * Records value ranges for awake, light and deep bars, using zero as "not yet set" for each
    * minimum, then relabels the leading fall-asleep bars. The ranges are taken before relabelling,
    * so relabelled bars do not affect them. Any exception is swallowed and leaves whatever was
    * already written.
    */
   public final void updateStageStats() {
      dataSource.setSampleTabList(samples);

      try {
         float maxVolume = 0.0F;
         float minVolume = 0.0F;
         float minAwake = 0.0F;
         float minLight = 0.0F;
         float maxLight = 0.0F;
         float maxAwake = 0.0F;
         float minDeep = 0.0F;
         float maxDeep = 0.0F;

         for (BarChartView.BarItem item : barItems) {
            maxVolume = Math.max(item.value, maxVolume);
            if (minVolume == 0.0F) {
               minVolume = item.value;
            }

            minVolume = Math.min(item.value, minVolume);
            if (SleepStage.AWAKE == item.marker) {
               if (minAwake == 0.0F) {
                  minAwake = item.value;
               }

               minAwake = Math.min(item.value, minAwake);
               maxAwake = Math.max(item.value, maxAwake);
            }

            if (SleepStage.LIGHT == item.marker) {
               if (minLight == 0.0F) {
                  minLight = item.value;
               }

               minLight = Math.min(item.value, minLight);
               maxLight = Math.max(item.value, maxLight);
            }

            if (SleepStage.DEEP == item.marker) {
               if (minDeep == 0.0F) {
                  minDeep = item.value;
               }

               minDeep = Math.min(item.value, minDeep);
               maxDeep = Math.max(item.value, maxDeep);
            }
         }

         dataSource.maxVolume = maxVolume;
         dataSource.minVolume = minVolume;
         dataSource.minAwake = minAwake;
         dataSource.minLight = minLight;
         dataSource.maxLight = maxLight;
         dataSource.maxAwake = maxAwake;
         dataSource.minDeep = minDeep;
         dataSource.maxDeep = maxDeep;

         // Bars before falling asleep: first 80% awake, the rest light
         int fallAsleepBars = (int) (dataSource.assleep_after * 0.1D);
         // A single fall-asleep bar is widened to two. With assleep_after below 10, no bar is
         // relabelled.
         if (fallAsleepBars == 1) {
            fallAsleepBars = 2;
         }

         // With 5 fall-asleep bars the awake limit is 4.0, so bars 0–3 become AWAKE and bar 4
         // becomes LIGHT. With 2 bars the limit is 1.6, so both become AWAKE. Later bars and all
         // bar values stay unchanged.
         for (int i = 0; i < barItems.size(); i++) {
            BarChartView.BarItem item = barItems.get(i);
            double position = i;
            double awakeLimit = fallAsleepBars * 0.8D;
            if (position < awakeLimit) {
               item.marker = SleepStage.AWAKE;
               item.color = context.getResources().getColor(R.color.status_awake);
            }

            if (position >= awakeLimit && i < fallAsleepBars) {
               item.marker = SleepStage.LIGHT;
               item.color = context.getResources().getColor(R.color.status_light);
            }
         }
      } catch (Exception e) {
      }
   }

   /**
    * Analyze a sleep session and produce scores/stages for the {@link UserDataSource}.
    */
   public final void analyze(Context ctx, UserDataSource data) {
      // Kept for the colour lookups made later in this call.
      context = ctx;
      
      if (stageClassifier == null) {
         stageClassifier = new AdRevenueTracker(ctx);
      }
      
      // Only these counters are reset. The minute and length counters on data are incremented, not
      // reset, so values already present in data build up.
      pinkMinute = 0;
      emptyMinute = 0;
      sampleTotal = 0L;
      dataSource = data;
      
      UserSleepData sleepData = data.userSleepData;
      sectionId = data.section_id;
      samples = data.sampleTabList;
      // The session's base level replaces the default of 25 for every classification below.
      baseLevel = data.base_db;
      
      String tag = PrefKeys.primaryKey;
      x_2.q("", "");

      
      if (samples == null) {
         samples = new ArrayList<>();
      }

      // A null userSleepData throws here, outside any catch. With a count of 0 or less, every
      // sample becomes its own EMPTY bar without grouping. Then only updateStageStats runs, so
      // summarize never sets a score.
      long sleepCount = sleepData.count;
      if (sleepCount <= 0) {
         // No analysis data - show empty bars
         sampleCount = 480L;
         barItems = new ArrayList<>();
         for (int i = 0; i < samples.size(); i++) {
            float y = samples.get(i).sampleMaxVolume;
            emptyMinute += 10;
            barItems.add(BarChartView.BarItem.ofValueAt(y, ctx.getResources().getColor(R.color.status_empty)));
         }
         updateStageStats();
         return;
      }
      startTime = data.section_date;
      endTime = data.section_end_date;
      
      // A zero-length session borrows the last sample's time as its end, but only when there are
      // more than 10 samples and that time lies after the start.
      if (startTime == endTime) {

         if (samples != null && samples.size() > 10) {
            UserSampleData eData = samples.get(samples.size() - 1);
            if (eData != null && eData.sampleCurrtime > startTime) {
               endTime = eData.sampleCurrtime;
               data.section_end_date = endTime;
            }
         }
      }
      
      // Both values truncate, but dur_fall_sleep truncates each end first. For example, 10:00:50
      // to 10:02:10 gives durationMinute 1 and dur_fall_sleep 2.
      durationMinute = (int) ((endTime - startTime) / 1000L / 60L);
      data.dur_fall_sleep = (int) (endTime / 1000L / 60L) - (int) (startTime / 1000L / 60L);
      
      x_2.q("", "");
      
      volumes = new ArrayList<>();
      sampleCount = samples.size();
      sampleTotal = sampleCount;
      
      // Recording stopped early: end the session at the last gap of more than a minute
      if (durationMinute - sampleCount > 60L && !dataSource.isWakeUpPage) {
         try {
            int count = samples.size() - 1;
            
            while (count >= 0) {
               if (count <= 0) {
                  endTime = samples.get(samples.size() - 1).sampleCurrtime;
                  Logger.Printer logger = Logger.instance;
                  logger.debug(x_2.q("", ""));
                  logger.info(x_2.q("", "") + DateUtils.formatDateTime(endTime));
                  break;
               } else {
                  UserSampleData errorD = samples.get(count);
                  UserSampleData eData = samples.get(count - 1);
                  long of = errorD.sampleCurrtime - eData.sampleCurrtime;
                  if (of > 60000L) {
                     endTime = eData.sampleCurrtime;
                     Logger.Printer logger = Logger.instance;
                     logger.debug(x_2.q("", ""));
                     logger.info(x_2.q("", "") + DateUtils.formatDateTime(endTime));
                     break;
                  }
                  count--;
               }
            }
            
            dataSource.section_end_date = endTime;
            durationMinute = (int) ((endTime - startTime) / 1000L / 60L);
            dataSource.dur_fall_sleep = (int) (endTime / 1000L / 60L) - (int) (startTime / 1000L / 60L);
            dataSource.isErrorDataType = 1;
         } catch (Exception ex) {
            // Ignore error correction failure
         }
      }
      
      // All samples are still copied, including any after a trimmed endTime, because sampleCount
      // keeps the untrimmed size.
      for (int i = 0; i < sampleCount; i++) {
         float y = samples.get(i).sampleMaxVolume;
         volumes.add(y);
      }
      
      volumeSize = volumes.size();
      
      // Group volumes into bars of ten samples
      barItems = new ArrayList<>();
      for (int i = 0; i < volumeSize / 10; i++) {
         float y = 0f;
         int ct = 0;
         int begin = i * 10;
         int end = begin + 10;
         if (end >= volumes.size()) {
            end = volumes.size();
         }
         if (begin >= samples.size()) {
            begin = samples.size() - 1;
         }
         long t = samples.get(begin).sampleCurrtime;
         
         // Average the non-negative volumes of this group
         tempValues.clear();
         // Negative volumes are left out of both the sum and the count.
         for (int j = begin; j < end; j++) {
            float tempY = volumes.get(j);
            if (tempY >= 0) {
               ct++;
               y += tempY;
               tempValues.add((int) tempY);
            }
         }
         
         if (ct != 0) {
            Collections.sort(tempValues, new SectionDateComparatorCopy());
            // The cast applies to y before the division, so this is integer division. A sum of
            // 253.7 over 10 values gives 253/10 = 25.
            y = (int) y / ct;
         } else {
            // A group made entirely of negative volumes falls back to baseLevel.
            y = baseLevel;
         }
         // Each bar is stamped with the time of its group's first sample.
         barItems.add(BarChartView.BarItem.ofValue(y, t));
      }
      volumeSize = volumes.size();
      
      // Check collection effectiveness
      float percent = 0f;
      // Saved sample rows per minute of the saved session, times 100. For example, 450 rows over a
      // 480-minute session give 93.75. A zero-length saved session gives Infinity. The lookup
      // filters on the section id and MarkStatus -1. Any failure resets the value to 0.
      try {
         DaoSession da = SleepRecordManager.database;
         if (da != null) {
            UserSleepDataDao sdao = da.userSleepDataDao;
            g_2<UserSleepData> qb = new g_2<>(sdao);
            qb.f(UserSleepDataDao.Properties.Id.a(sectionId),
                    UserSleepDataDao.Properties.MarkStatus.a(-1));
            UserSleepData sleepD = qb.e();
            if (sleepD != null) {
               g_2<UserSampleData> qb2 = new g_2<>(da.userSampleDataDao);
               qb2.f(UserSampleDataDao.Properties.ParentSectionId.a(sectionId));
               List<UserSampleData> listSample = qb2.c();
               if (listSample.size() > 0) {
                  percent = 100f * ((long) listSample.size() / ((sleepD.section_end_date - sleepD.section_date) / 60000f));
               }
            }
         }
      } catch (Exception ex) {
         String errorTag = PrefKeys.primaryKey;
         x_2.q("", "");
         Objects.toString(ex.getCause());
         percent = 0f;
      }
      Logger.instance.log(x_2.q("", "") + percent + x_2.q("", "") + dataSource.isErrorDataType, new Object[0]);
      // Coverage of 95 or more clears the error flag set by the gap search. This includes an
      // infinite value.
      if (dataSource.isErrorDataType != 0 && percent >= 95.0f) {
         dataSource.isErrorDataType = 0;
      }


      // Replace bar values near -1 with neighbouring values
      if (percent >= 30.0f && !Float.isInfinite(percent) && barItems.size() > 0) {
         int last = 0;
         for (int i = barItems.size() - 1; i >= 0; i--) {
            if (!CommonUtils.isNearlyMinusOne(barItems.get(i).value)) {
               last = i;
               break;
            }
         }
         for (int i = last + 1; i < barItems.size(); i++) {
            barItems.get(i).value = barItems.get(i - 1).value;
         }
         for (int i = last; i >= 0; i--) {
            if (CommonUtils.isNearlyMinusOne(barItems.get(i).value) && i + 1 < barItems.size()) {
               barItems.get(i).value = barItems.get(i + 1).value;
            }
         }
      }

      
      // Classify each bar and accumulate stage lengths
      for (int i = barItems.size() - 1; i >= 0; i--) {
         BarChartView.BarItem item = barItems.get(i);
         
         // A selected bar is classified only when sampleTotal is 0. Otherwise it takes the stage
         // of the bar to its right, since the loop runs backwards. Any stage other than EMPTY,
         // DEEP or LIGHT, including null, counts as awake.
         if (!item.selected) {
            stage = AdRevenueTracker.classifyStage(item.value, (int) baseLevel);
         } else if (sampleTotal == 0L) {
            stage = AdRevenueTracker.classifyStage(item.value, (int) baseLevel);
         }
         
         SleepStage mark = stage;
         int c;
         if (mark == SleepStage.EMPTY) {
            c = context.getResources().getColor(R.color.status_empty);
            dataSource.emptyLength += item.count;
         } else if (mark == SleepStage.DEEP) {
            c = context.getResources().getColor(R.color.status_deep);
            dataSource.deepLength += item.count;
         } else if (mark == SleepStage.LIGHT) {
            c = context.getResources().getColor(R.color.status_light);
            dataSource.lightLength += item.count;
         } else {
            c = context.getResources().getColor(R.color.status_awake);
            dataSource.awakeLength += item.count;
         }
         item.color = c;
         item.marker = stage;
      }
      
      // Mark the bars before the first deep sleep bar as awake
      int offset = 0;
      // Every bar before the first DEEP bar becomes AWAKE, which overwrites the colour-matched
      // marker set above. With no DEEP bar, all bars become AWAKE.
      boolean foundDeepData = false;
      
      if (barItems != null && barItems.size() > 0) {
         for (BarChartView.BarItem mBarItem : barItems) {
            if (mBarItem.marker == SleepStage.DEEP) {
               foundDeepData = true;
               break;
            }
            offset++;
            mBarItem.marker = SleepStage.AWAKE;
         }
      }
      
      // Ten minutes per leading bar, and at least 10 when there are bars. For example, 3 bars give
      // 30, plus a random shift from randomIntInRange(-4, 3), capped at the session's length in
      // whole minutes. Without any deep bar the result is 0.
      int minute = offset * 10;
      if (minute == 0 && barItems.size() != 0) 
         minute = 10;         
      

      try {
         long total = (endTime / 1000L / 60L) - (startTime / 1000L / 60L);
         if (minute != 0) {
            minute = minute + SleepTimeUtils.randomIntInRange(-4, 3);
            if (minute > total) {
               minute = (int) total;
            }
         }
         
         if (!foundDeepData) {
            minute = 0;
         }
      } catch (Exception ex) {
         // Ignore calculation errors
      }
      
      // awakeMinute is overwritten here rather than added to. The per-minute loop then counts on
      // from this value.
      dataSource.assleep_after = minute;
      dataSource.awakeMinute = minute;
      
      // Classify per-minute stages
      for (int i = 0; i < samples.size(); i++) {
         // minute is used as a sample index, so the first minute samples are not counted.
         if (i >= minute) {
            UserSampleData s = samples.get(i);
            float soundLevel = s.sampleMaxVolume;
            float movementLevel = s.sensorMaxDx;
            int dur = durationMinute;
            
            // For sessions of 0–2 minutes, awakeMinute is set to the duration and no stage counts
            // are made. A negative duration falls through to classification.
            if (dur >= 0 && dur < 3) {
               dataSource.awakeMinute = dur;
            } else {
               // Pick a level for each minute, random when no sound was recorded
               if (soundLevel > 0) {
                  soundLevel = (float) f1_2.divide(soundLevel, 1.0, 1);
               } else {
                  float max = baseLevel + 5;
                  float min = 0.0F;
                  // With movement above 0.05 the invented level lies in [base+5, base+25).
                  // Otherwise it lies in [0, base+5). For example, with base 25 these are 30–50
                  // and 0–30.
                  if (movementLevel > 0.05F && movementLevel > 0.05F 
                     && movementLevel > 0.05F) {
                     max = baseLevel + 25;
                     min = baseLevel + 5;
                  }
                  soundLevel = random.nextFloat() * (max - min) + min;
               }
               
               // Count stage minutes
               int ss = AdRevenueTracker.classifyStage(soundLevel, (int) baseLevel).ordinal();
               // Ordinals outside 0–3 are not counted.
               switch (ss) {
                  case 0: // DEEP
                     dataSource.deepMinute++;
                     break;
                  case 1: // LIGHT
                     dataSource.linghtMinute++;
                     break;
                  case 2: // AWAKE
                     dataSource.awakeMinute++;
                     break;
                  case 3: // REM
                     dataSource.remMinute++;
                     break;
                  default:
                     break;
               }
            }
         }
      }
      
      // Update stage statistics
      updateStageStats();
      
      // Mark the deep bars before a run of light bars that follows deep sleep as PINK
      int linghtOffset = 0;
      // Once three or more DEEP bars have been seen, following LIGHT bars are counted, with
      // linghtInDeepCt holding the index of the latest one. When a non-light bar ends a run of at
      // least three, the last deep bar and up to six bars before it become PINK. Each adds 10 to
      // pinkMinute and removes 10 from linghtMinute. Index 0 is never relabelled.
      int linghtInDeepCt = 0;
      int deepOffset = 0;
      int deepCt = 0;
      ArrayList<BarChartView.BarItem> cBarItems = new ArrayList<>(barItems);
      for (int i = 0; i < cBarItems.size(); i++) {
         SleepStage mark = barItems.get(i).marker;
         if (mark != SleepStage.LIGHT) {
            // Trace for D D D L L L L A: at the A bar deepOffset is 2 and linghtInDeepCt is 6, so
            // t is 4 and j runs from -2 to 2. Only bars 1 and 2 become PINK, adding 20 minutes.
            if (linghtOffset >= 3) {
               int each = linghtInDeepCt - deepOffset;
               int t = each >= 6 ? 6 : each;
               for (int j = deepOffset - t; j <= deepOffset; j++) {
                  if (j > 0 && j < barItems.size()) {
                     BarChartView.BarItem item = barItems.get(j);
                     pinkMinute += 10;
                     dataSource.linghtMinute -= 10;
                     item.marker = SleepStage.PINK;
                  }
               }
               linghtOffset = 0;
               deepCt = 0;
            }
         }
         
         if (mark == SleepStage.DEEP) {
            deepCt++;
            deepOffset = i;
         } else if (deepCt >= 3) {
            if (mark == SleepStage.LIGHT) {
               linghtOffset++;
               // Handles a light run that reaches the last bar. Here the minute counters change
               // for every j, including j ≤ 0, while only in-range bars are relabelled.
               if (i == cBarItems.size() - 1) {
                  if (linghtOffset >= 3) {
                     int each = i - deepOffset;
                     int t = each >= 6 ? 6 : each;
                     for (int j = deepOffset - t; j <= deepOffset; j++) {
                        pinkMinute += 10;
                        dataSource.linghtMinute -= 10;
                        if (j > 0 && j < barItems.size()) {
                           barItems.get(j).marker = SleepStage.PINK;
                        }
                     }
                     linghtOffset = 0;
                     deepCt = 0;
                  }
               }
               linghtInDeepCt = i;
            }
         }
      }
      
      // Calculate sleep score and statistics
      summarize();
      
      // Ensure minute values are not negative
      if (dataSource.linghtMinute < 0) {
         // The clamps run after summarize, so the score and the minute transfers there used the
         // unclamped, possibly negative, counts.
         dataSource.linghtMinute = 0;
         dataSource.awakeMinute += 0;
      }
      if (dataSource.deepMinute < 0) {
         dataSource.deepMinute = 0;
         dataSource.awakeMinute += 0;
      }
      if (dataSource.remMinute < 0) {
         dataSource.remMinute = 0;
         dataSource.awakeMinute += 0;
      }
   }
}
