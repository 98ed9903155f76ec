package com.konakart.app;

/**
 * The subject and body of a mail, split from a merged template.
 */
public class EmailTemplate
{
    private String subject;

    private String body;

    /**
     * @param subject
     * @param body
     */
    public EmailTemplate(String subject, String body)
    {
        // Both parts are kept as given; a plain text template with no second line comes back with
        // an empty body.
        this.subject = subject;
        this.body = body;
    }

    /**
     * @return the subject
     */
    public String getSubject()
    {
        return subject;
    }

    /**
     * @return the body
     */
    public String getBody()
    {
        return body;
    }
}
