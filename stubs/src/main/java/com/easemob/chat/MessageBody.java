// Stand-in for the Easemob chat SDK (a chat server no registry serves): a message's content.
package com.easemob.chat;

public abstract class MessageBody {
}
