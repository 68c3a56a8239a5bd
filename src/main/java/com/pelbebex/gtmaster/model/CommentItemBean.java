/*
 * Holds every field any of these comment lists may send in one flat, read-only bean: the author,
 * score, text, content and time, then ids and titles for the course, lesson, interview, article or
 * headline the comment belongs to. Unassigned int ids read as 0 and unassigned strings as null,
 * Java's defaults.
 */
package com.pelbebex.gtmaster.model;

/**
 * One comment row of the comment lists (courses, interviews, articles, headlines).
 * userNickName and userNickname are separate keys; the list shows the first that is set.
 */
public class CommentItemBean {

    private String userAvatar;
    private String userNickName;
    private String userNickname;
    private float score;
    /**
     * text and content are two separate keys; this class keeps both and does not merge them.
     */
    private String text;
    private String content;
    private String commentTime;
    private String title;
    /**
     * Course fields come in a group: courseId for the course, then courseLessonId with its title
     * for the lesson.
     */
    private int courseId;
    private int courseLessonId;
    private String courseLessonTitle;
    private int interviewId;
    private int interviewArticleId;
    private String interviewArticleTitle;
    private int articleId;
    private String articleTitle;
    private int headlineId;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public float getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    public String getContent() {
        return content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getTitle() {
        return title;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseLessonId() {
        return courseLessonId;
    }

    public String getCourseLessonTitle() {
        return courseLessonTitle;
    }

    public int getInterviewId() {
        return interviewId;
    }

    public int getInterviewArticleId() {
        return interviewArticleId;
    }

    public String getInterviewArticleTitle() {
        return interviewArticleTitle;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public int getHeadlineId() {
        return headlineId;
    }
}
