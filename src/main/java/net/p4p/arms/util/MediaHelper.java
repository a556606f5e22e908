package net.p4p.arms.util;

import app.model.layout.BlockType;
import app.model.layout.LayoutBlock;
import io.realm.Realm;
import io.realm.RealmQuery;

import net.p4p.arms.media.MediaFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaHelper {
    /**
     * Ищет пакет настроек в базе.
     * @param workoutEid Текущая тренировка
     * @param id id тренировки
     * @param type Правая, левая движение или просто упражнение
     * @param db Инстанс базы данных
     * @return {@link LayoutBlock} у которого указаны пути к нужным файлам
     */
    public static LayoutBlock findSetting(String workoutEid, long id, BlockType type, Realm db) {
        // The workout found and its user are both dereferenced directly, so both must exist.
        long userId = WorkoutQuery.findWorkout(workoutEid, id).getUser().getTid();
        String configSubtype;
        switch (type) {
            case RIGHT:
                configSubtype = "right";
                break;
            case LEFT:
                configSubtype = "left";
                break;
            default:
                configSubtype = "simple";
                break;
        }
        // Locale.ENGLISH keeps %d in ASCII digits on any device locale. Example: eid "w1", tid 7,
        // RIGHT gives "w1_7_right".
        String config = String.format(Locale.ENGLISH, "%s_%d_%s", workoutEid, userId, configSubtype);
        RealmQuery<LayoutBlock> query = db.where(LayoutBlock.class);
        query.equalTo("pk", config);
        // Nothing is created here. The result is null when no block has this key.
        return query.findFirst();
    }

    /**
     * Проверяет на наличие в кэше медиафайлы упражнения
     * @param settings сет настроек
     * @return список незакешированных путей
     */
    public static List<String> collectMediaPaths(LayoutBlock settings) {
        // Text comes before the image URL. Null paths and paths already in the cache are left out,
        // so an empty list means nothing to download.
        List<String> paths = new ArrayList<>();
        if (settings.getText() != null && !MediaFileUtils.isCached(settings.getText())) {
            paths.add(settings.getText());
        }
        if (settings.getImageUrl() != null && !MediaFileUtils.isCached(settings.getImageUrl())) {
            paths.add(settings.getImageUrl());
        }
        return paths;
    }

    /**
     * Возвращает длительность ресурса, если он уже кэширован
     * @param settings настройки упражнения
     * @return длительность или ноль
     */
    public static long getCachedDuration(LayoutBlock settings) {
        if (MediaFileUtils.isCached(settings.getText())) {
            // The cache file name is the part after the last '/', so "a/b/c.mp4" gives "c.mp4". A
            // path without '/' is used whole.
            String filename = settings.getText().substring(settings.getText().lastIndexOf('/') + 1);
            return MediaFileUtils.getDurationUs(MediaFileUtils.getCachedFilePath(filename));
        } else {
            // Media that is not cached reports zero instead of a duration.
            return 0;
        }
    }
}
