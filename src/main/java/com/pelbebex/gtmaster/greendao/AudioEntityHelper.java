package com.pelbebex.gtmaster.greendao;

import com.pelbebex.gtmaster.greendao.dao.AudioEntityDao;
import com.pelbebex.gtmaster.greendao.dao.AudioEntityDao.Properties;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.model.AudioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries and updates of the stored audios. An audio is identified by its parent (course or
 * interview) id, its own id and the chat-show flag that tells interviews from courses.
 */
public class AudioEntityHelper {

    /**
     * Stores one audio of a parent, not downloaded yet.
     */
    public static void save(AudioEntityDao dao, int courseId, String cover, String title, String subTitle,
                            String type, AudioBean audio, boolean isChat) {
        // Does not look for an existing row. After a second save of the same audio, queryAudio's
        // unique() throws, so callers query first.
        dao.insert(newEntity(courseId, cover, title, subTitle, type, audio, isChat));
    }

    /**
     * Stores all audios of a parent in one transaction, none downloaded yet.
     */
    public static void saveAll(AudioEntityDao dao, List<AudioBean> audios, int courseId, String cover, String title,
                               String subTitle, String type, boolean isChat) {
        List<AudioEntity> entities = new ArrayList<>();
        for (AudioBean audio : audios) {
            entities.add(newEntity(courseId, cover, title, subTitle, type, audio, isChat));
        }
        // One transaction: all rows are stored or none. An empty list stores nothing.
        dao.insertInTx(entities);
    }

    private static AudioEntity newEntity(int courseId, String cover, String title, String subTitle, String type,
                                         AudioBean audio, boolean isChat) {
        AudioEntity entity = new AudioEntity();
        entity.setCourseId(courseId);
        entity.setAudioId(audio.getId());
        entity.setChatShow(isChat);
        entity.setAudioName(audio.getTitle());
        entity.setTitle(title);
        entity.setSubTitle(subTitle);
        entity.setType(type);
        entity.setCover(cover);
        // Only identity, texts and creation time are set; downloadState, fileLength, duration and
        // playState stay 0, meaning not downloaded and not finished.
        entity.setCreateTime(System.currentTimeMillis());
        return entity;
    }

    /**
     * The stored audio, or null.
     */
    public static AudioEntity queryAudio(AudioEntityDao dao, int courseId, int audioId, boolean isChat) {
        // unique() gives null when nothing matches and throws when more than one row does.
        return dao.queryBuilder()
                .where(Properties.CourseId.eq(courseId), Properties.AudioId.eq(audioId),
                        Properties.ChatShow.eq(isChat))
                .unique();
    }

    /**
     * All stored audios of a parent, downloaded or not.
     */
    public static List<AudioEntity> queryByParent(AudioEntityDao dao, int courseId, boolean isChat) {
        // Every query here matches on ChatShow too, since courseId and audioId alone do not
        // identify an audio.
        return dao.queryBuilder()
                .where(Properties.CourseId.eq(courseId), Properties.ChatShow.eq(isChat))
                .list();
    }

    /**
     * The downloaded audios of a parent.
     */
    public static List<AudioEntity> queryByParentId(AudioEntityDao dao, int courseId, boolean isChat) {
        return queryByIdAndType(dao, courseId, AudioEntity.STATE_DOWNLOADED, isChat);
    }

    /**
     * The audios of a parent that have the given download state.
     */
    public static List<AudioEntity> queryByIdAndType(AudioEntityDao dao, int courseId, int downloadState,
                                                     boolean isChat) {
        return dao.queryBuilder()
                .where(Properties.CourseId.eq(courseId), Properties.DownloadState.eq(downloadState),
                        Properties.ChatShow.eq(isChat))
                .list();
    }

    /**
     * All downloaded interview (isChat) or course audios, those of one parent next to each other.
     */
    public static List<AudioEntity> queryAudioEntities(AudioEntityDao dao, boolean isChat) {
        // Sorting by parent id and then row id keeps each parent's audios together, in the order
        // they were stored.
        return dao.queryBuilder()
                .where(Properties.DownloadState.eq(AudioEntity.STATE_DOWNLOADED), Properties.ChatShow.eq(isChat))
                .orderAsc(Properties.CourseId, Properties.Id)
                .list();
    }

    /**
     * Stores the duration and play state of an audio, if it is stored.
     */
    public static void updateAudioEntity(AudioEntityDao dao, int courseId, int audioId, long duration, int playState,
                                         boolean isChat) {
        AudioEntity entity = queryAudio(dao, courseId, audioId, isChat);
        // An audio that was never saved gets no row; its duration and play state are dropped.
        if (entity != null) {
            entity.setDuration(duration);
            entity.setPlayState(playState);
            dao.update(entity);
        }
    }

    /**
     * Removes the stored audio.
     */
    public static void deleteAudio(AudioEntityDao dao, int courseId, int audioId, boolean isChat) {
        AudioEntity entity = queryAudio(dao, courseId, audioId, isChat);
        // Deleting an audio that is not stored does nothing.
        if (entity != null) {
            dao.delete(entity);
        }
    }
}
