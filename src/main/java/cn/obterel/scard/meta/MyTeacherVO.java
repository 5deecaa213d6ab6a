/*
 * A read-only profile of one teacher: name, photo, gender, phone and landline, type, course and
 * description. Every field is kept as the string received.
 */
package cn.obterel.scard.meta;

public class MyTeacherVO {
    private String name;
    private String headimgurl;
    private String gender;
    private String phone;
    private String landline;
    private String type;
    private String courseName;
    private String description;
    /**
     * This is a string rather than a boolean, so callers compare its text. Its accepted values are
     * not fixed here.
     */
    private String isHeadTeacher;

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getLandline() {
        return landline;
    }

    public String getType() {
        return type;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDescription() {
        return description;
    }

    public String getIsHeadTeacher() {
        return isHeadTeacher;
    }
}
