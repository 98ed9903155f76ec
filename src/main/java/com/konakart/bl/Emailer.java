package com.konakart.bl;

import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.konakart.app.EmailTemplate;
import com.konakart.app.KKException;
import com.konakart.util.PropertyFileFinder;

/**
 * Sends mail through the SMTP server of an EmailConfig, as HTML or plain text, now or on a
 * background thread.
 */
public class Emailer
{
    private static Log log = LogFactory.getLog(Emailer.class);

    /** Content type of HTML mail */
    public static final int CONTENT_TYPE_HTML = 1;

    /** Content type of plain text mail */
    public static final int CONTENT_TYPE_TEXT = 2;

    /**
     * Non-greedy with DOTALL, so a title spanning lines is found and ends at the first closing
     * tag; case-insensitive so <TITLE> matches too.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private final EmailConfig config;

    /**
     * @param config
     */
    public Emailer(EmailConfig config)
    {
        this.config = config;
    }

    /**
     * @param text
     *            the merged template
     * @param nameHint
     *            the template's file name, or the subject
     * @return 1 for HTML (the text holds an html tag), else 2 for plain text
     */
    public static int getContentTypeOfTemplate(String text, String nameHint)
    {
        // Null text counts as plain text; the search is on the lower-cased text, so <HTML> counts
        // as HTML too.
        return (text != null && text.toLowerCase().contains("<html")) ? CONTENT_TYPE_HTML
                : CONTENT_TYPE_TEXT;
    }

    /**
     * Splits a merged template: HTML takes its subject from the title and keeps the whole text as
     * the body; plain text takes the first line as the subject and the rest as the body.
     * 
     * @param text
     * @param fileName
     *            the template, for the error message
     * @param contentType
     * @return the subject and body
     * @throws KKException
     *             when no subject is found
     */
    public static EmailTemplate getSubjectAndBody(String text, String fileName, int contentType)
            throws KKException
    {
        if (contentType == CONTENT_TYPE_HTML)
        {
            // The text must not be null here; the HTML branch never trims it.
            Matcher m = TITLE.matcher(text);
            if (!m.find())
            {
                throw new KKException("No <title> for the subject in the template " + fileName);
            }
            // The whole text, title tag included, stays the body; e.g. "<html><title> Hi
            // </title>..." gives the subject "Hi".
            return new EmailTemplate(m.group(1).trim(), text);
        }
        // Trimming first drops leading blank lines, so the subject is the first non-blank line.
        String trimmed = text.trim();
        int nl = trimmed.indexOf('\n');
        // Blank or whitespace-only text has no subject line and fails.
        if (trimmed.length() == 0)
        {
            throw new KKException("No subject line in the template " + fileName);
        }
        // e.g. "Welcome\nLine one" gives subject "Welcome" and body "Line one"; trimming the
        // subject also drops the \r of CRLF text.
        return (nl < 0) ? new EmailTemplate(trimmed, "") : new EmailTemplate(trimmed.substring(0,
                nl).trim(), trimmed.substring(nl + 1));
    }

    /**
     * @param to
     * @param subject
     * @param html
     * @param copyEnabled
     *            send blind copies to bcc, or else to the configured addresses
     * @param bcc
     * @param async
     * @throws Exception
     */
    public void sendHTML(String to, String subject, String html, boolean copyEnabled, String bcc,
            boolean async) throws Exception
    {
        send(to, null, null, subject, null, html, copyEnabled, bcc, async);
    }

    /**
     * Sends an HTML mail with a plain text alternative.
     * 
     * @param to
     * @param subject
     * @param from
     *            or null for the configured address
     * @param copyEnabled
     * @param plainText
     * @param html
     * @param useTemplateAsText
     *            when true the HTML is also the text alternative
     * @param bcc
     * @param async
     * @throws Exception
     */
    public void sendHTML(String to, String subject, String from, boolean copyEnabled,
            String plainText, String html, boolean useTemplateAsText, String bcc, boolean async)
            throws Exception
    {
        // The HTML stands in for the plain text part when useTemplateAsText is set.
        send(to, from, null, subject, useTemplateAsText ? html : plainText, html, copyEnabled,
                bcc, async);
    }

    /**
     * @param to
     * @param from
     *            or null for the configured address
     * @param subject
     * @param html
     * @param sendBlindCopies
     * @param bcc
     * @param async
     * @throws Exception
     */
    public void sendHTML(String to, String from, String subject, String html,
            boolean sendBlindCopies, String bcc, boolean async) throws Exception
    {
        send(to, from, null, subject, null, html, sendBlindCopies, bcc, async);
    }

    /**
     * @param to
     * @param subject
     * @param text
     * @param copyEnabled
     * @param bcc
     * @param async
     * @throws Exception
     */
    public void sendText(String to, String subject, String text, boolean copyEnabled, String bcc,
            boolean async) throws Exception
    {
        send(to, null, null, subject, text, null, copyEnabled, bcc, async);
    }

    /**
     * @param to
     * @param from
     *            or null for the configured address
     * @param replyTo
     *            or null for the configured address
     * @param subject
     * @param text
     * @param copyEnabled
     * @param bcc
     * @param async
     * @throws Exception
     */
    public void sendText(String to, String from, String replyTo, String subject, String text,
            boolean copyEnabled, String bcc, boolean async) throws Exception
    {
        send(to, from, replyTo, subject, text, null, copyEnabled, bcc, async);
    }

    /*
     * Builds the message now, so that bad addresses fail at once, and sends it now or on a
     * background thread.
     */
    private void send(String to, String from, String replyTo, String subject, String text,
            String html, boolean copyEnabled, String bcc, boolean async) throws Exception
    {
        // The whole message is built on the caller's thread, so a bad address throws here even for
        // an async send.
        final Session session = getSession();
        final MimeMessage msg = new MimeMessage(session);
        msg.setFrom((from == null) ? config.getFromAddress() : new InternetAddress(from));
        // Neither the call nor the config giving a Reply-To means no Reply-To header at all.
        if (replyTo != null || config.getReplyToAddress() != null)
        {
            msg.setReplyTo((replyTo == null) ? new javax.mail.Address[] { config.getReplyToAddress() }
                    : InternetAddress.parse(replyTo));
        }
        msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        // A caller's bcc replaces the configured list and is not merged with it; copies go out
        // only when copyEnabled is set and the list is non-empty.
        String copies = (bcc != null) ? bcc : config.getBccEmails();
        if (copyEnabled && copies != null && copies.length() > 0)
        {
            msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(copies));
        }
        msg.setSubject(subject, "UTF-8");
        // No html gives plain text, no text gives HTML alone, and both give multipart/alternative.
        if (html == null)
        {
            msg.setText(text, "UTF-8");
        } else if (text == null)
        {
            msg.setContent(html, "text/html; charset=UTF-8");
        } else
        {
            // The text part goes first: in multipart/alternative the last part is the preferred
            // one, so clients show the HTML when they can.
            MimeMultipart alt = new MimeMultipart("alternative");
            MimeBodyPart textPart = new MimeBodyPart();
            textPart.setText(text, "UTF-8");
            alt.addBodyPart(textPart);
            MimeBodyPart htmlPart = new MimeBodyPart();
            htmlPart.setContent(html, "text/html; charset=UTF-8");
            alt.addBodyPart(htmlPart);
            msg.setContent(alt);
        }
        // The headers are fixed now, before the message may be handed to another thread.
        msg.saveChanges();
        if (!async)
        {
            transport(session, msg);
            return;
        }
        // On the background thread a failure is only logged, because the caller has already
        // returned.
        Thread thread = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    transport(session, msg);
                } catch (Exception e)
                {
                    log.warn("Failed to send the mail to " + to, e);
                }
            }
        }, "Emailer");
        // A daemon thread does not keep the JVM alive, so a mail still being sent at exit can be
        // lost.
        thread.setDaemon(true);
        thread.start();
    }

    private void transport(Session session, MimeMessage msg) throws Exception
    {
        // Closed in finally, so a failed connect or send does not leave the connection open.
        Transport t = session.getTransport("smtp");
        try
        {
            // Logs in only when authenticateServer is set, which matches the mail.smtp.auth value
            // set in getSession.
            if (config.isAuthenticateServer())
            {
                t.connect(config.getSmtpUsername(), config.getSmtpPassword());
            } else
            {
                t.connect();
            }
            t.sendMessage(msg, msg.getAllRecipients());
        } finally
        {
            t.close();
        }
    }

    private Session getSession() throws Exception
    {
        Properties props = new Properties();
        props.put("mail.smtp.host", config.getSmtpServer());
        props.put("mail.smtp.auth", String.valueOf(config.isAuthenticateServer()));
        if (config.getMailPropertiesFileName() != null
                && config.getMailPropertiesFileName().length() > 0)
        {
            // Loaded after the host and auth entries, so the file's values override them.
            try (InputStream in = PropertyFileFinder.findPropertiesURL(
                    config.getMailPropertiesFileName()).openStream())
            {
                props.load(in);
            }
        }
        // A new session is made for each send, so the settings of the config at that moment are
        // used.
        Session session = Session.getInstance(props);
        session.setDebug(config.isDebugEmail());
        return session;
    }
}
