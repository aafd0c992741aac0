/*
 * Plain holder for two strings, name and content, each with a getter and setter; nothing is
 * checked, so either may be null or empty.
 */
package com.belvivia.bba.bean.little;

/**
 * One ready-made text of the visit assistant: its title and the words to send.
 */
public class LittleAssistantBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
