/*
 * A mutable pair of a member's picture URL and a text of user information. Both can be set freely,
 * with no checks.
 */
package cn.obterel.scard.meta;

public class GroupMemberVO {
    private String imageUrl;
    private String userInfo;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
