package com.cyvanix.sinograin.model;

/**
 * Every numeric field is a Number left null until set. Check rate and peopleCount for null before
 * calling intValue() or doubleValue(). No range is enforced on rate.
 */
public class TaskCourseData extends  MsgBaseModel {

     private Number id ;
             private String image;
             private String name ;
             private Number peopleCount ;
             private Number rate;

    public Number getId ( ) {
        return this.id;
    }

    public String getImage ( ) {
        return this.image;
    }

    public String getName ( ) {
        return this.name;
    }

    public Number getPeopleCount ( ) {
        return this.peopleCount;
    }

    public Number getRate ( ) {
        return this.rate;
    }

    public void setId (Number id ) {
        this.id= id;
    }

    public void setImage (String image ) {
        this.image= image;
    }

    public void setName (String name ) {
        this.name= name;
    }

    public void setPeopleCount (Number peopleCount ) {
        this.peopleCount= peopleCount;
    }

    public void setRate (Number rate ) {
        this.rate= rate;
    }
}
