package cn.obterel.scard.event;

/**
 * Posted on the EventBus when a push says the card sent a new voice message.
 */
public class ChatEvent {
}
