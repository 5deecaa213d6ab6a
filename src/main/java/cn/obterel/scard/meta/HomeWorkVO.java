package cn.obterel.scard.meta;

/**
 * A homework notice: the fields of a school notice.
 */
public class HomeWorkVO extends NotificationVO {
}
