/*
 * Carries one course entry as boxed and text fields with plain getters and setters over
 * MsgBaseModel; every field starts null, and nothing checks ranges or converts values.
 */
package com.cyvanix.sinograin.model;

public class TaskCourseData extends  MsgBaseModel {

     private Integer id ;
             private String image;
             private String name ;
             /**
              * peopleCount and rate are Integer, so auto-unboxing either into an int throws
              * NullPointerException while it is still unset.
              */
             private Integer peopleCount ;
             private Integer rate;

    public Integer getId ( ) {
        return this.id;
    }

    public String getImage ( ) {
        return this.image;
    }

    public String getName ( ) {
        return this.name;
    }

    public Integer getPeopleCount ( ) {
        return this.peopleCount;
    }

    public Integer getRate ( ) {
        return this.rate;
    }

    public void setId (Integer id ) {
        this.id= id;
    }

    public void setImage (String image ) {
        this.image= image;
    }

    public void setName (String name ) {
        this.name= name;
    }

    public void setPeopleCount (Integer peopleCount ) {
        this.peopleCount= peopleCount;
    }

    public void setRate (Integer rate ) {
        this.rate= rate;
    }
}
